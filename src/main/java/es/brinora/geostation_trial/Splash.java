/*
 * Runs a licence check at launch and shows dialogs when it cannot go ahead. onCreate reads the
 * package details. It builds the licence public key from string resources and the device's Android
 * ID. It then hands these to the asq checker and calls checkAccess with a LicenseCallback. The
 * callback and the dialog listeners reach this activity's private state through the static
 * accessors. relayStatus funnels their messages to postStatus, which posts them on the handler.
 * Each buildXxxDialog method creates an AlertDialog wired to its own trio of positive, negative
 * and cancel listeners.
 */
package es.brinora.geostation_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import java.util.zip.CRC32;

import unnamed.asi;
import unnamed.asq;
import unnamed.CheckerListener;
import unnamed.atb;
import unnamed.ReportExporter;
import unnamed.PostStatusRunnable;
import unnamed.RetryDialogCancelListener;
import unnamed.ExitPositiveListener;
import unnamed.ExitNegativeListener;
import unnamed.ExitCancelListener;
import unnamed.InstallPositiveListener;
import unnamed.InstallNegativeListener;
import unnamed.InstallCancelListener;
import unnamed.RetryPositiveListener;
import unnamed.RetryNegativeListener;
import unnamed.LicenseCallback;

public class Splash extends Activity
{
    /**
     * Static so it can be filled and then emptied within onCreate; it holds the assembled key only
     * until the checker has been built.
     */
    private static String publicKey;
    private static final byte[] saltBytes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    public PackageInfo packageInfo;
    private String versionName;
    private int versionCode;
    /**
     * Holds the raw firstInstallTime at first, and is later turned into milliseconds elapsed since
     * install.
     */
    private long installAge;
    private String packageName;
    private Handler handler;
    private asq licenseChecker;
    private CheckerListener checkerCallback;

    public Splash()
    {
        this.versionName = "";
    }

    /**
     * Static accessors let the separate listener and callback classes read private fields of a
     * given Splash.
     */
    public static int getVersionCode(Splash paramSplash)
    {
        return paramSplash.versionCode;
    }

    public static asq getLicenseChecker(Splash paramSplash)
    {
        return paramSplash.licenseChecker;
    }

    public static CheckerListener getCheckerCallback(Splash paramSplash)
    {
        return paramSplash.checkerCallback;
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(2130903061);
        if (ReportExporter.isDebuggable(this))
            finish();
        // Licensing public key, assembled from string resource fragments
        publicKey = getString(2131099926) + getString(2131099927) +
                getString(2131099928) + getString(2131099929) +
                getString(2131099930) + getString(2131099931) +
                getString(2131099934) + getString(2131099933) +
                getString(2131099932) + getString(2131099935) +
                getString(2131099936) + getString(2131099937) +
                getString(2131099938) + getString(2131099939) +
                getString(2131099940) + getString(2131099941) +
                getString(2131099942) + getString(2131099943) +
                getString(2131099944) + getString(2131099945) +
                getString(2131099946) + getString(2131099947) +
                getString(2131099948) + getString(2131099949) +
                getString(2131099950) + getString(2131099951) +
                getString(2131099952) + getString(2131099953) +
                getString(2131099954) + getString(2131099955) +
                getString(2131099956) + getString(2131099957) +
                getString(2131099958) + getString(2131099959) +
                getString(2131099960) + getString(2131099961) +
                getString(2131099962) + getString(2131099963) +
                getString(2131099964) + getString(2131099965) +
                getString(2131099966) + getString(2131099967) +
                getString(2131099968) + getString(2131099969) +
                getString(2131099970) + getString(2131099971) +
                getString(2131099972) + getString(2131099973) +
                getString(2131099974);
        PackageManager localPackageManager = getPackageManager();
        try
        {
            // If this lookup throws, the package fields keep their defaults (versionCode 0,
            // installAge 0) and the code still goes on to the licence check below.
            this.packageInfo = localPackageManager.getPackageInfo(getPackageName(), 0);
            this.packageName = this.packageInfo.packageName;
            this.versionName = this.packageInfo.versionName;
            this.versionCode = this.packageInfo.versionCode;
            this.installAge = this.packageInfo.firstInstallTime;
            // No installer recorded: the app was not installed from a store
            if (localPackageManager.getInstallerPackageName(this.packageName) == null)
            {
                // Returns before the handler and checker are created, so on this path postStatus
                // must not be reached and onDestroy sees a null checker.
                buildInstallDialog(1).show();
                return;
            }
            localPackageManager.getInstallerPackageName(this.packageName).equals("com.google.android.feedback");
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
            localNameNotFoundException.printStackTrace();
        }
        if (ReportExporter.isDebuggable(this))
            finish();
        String str = Settings.Secure.getString(getContentResolver(), "android_id");
        CRC32 localCRC32 = new CRC32();
        // CRC32.update(int) uses only the low eight bits, so a versionCode of 300 is checksummed
        // as the single byte 44.
        localCRC32.update(this.versionCode);
        Log.w("crc32.getValue()", new StringBuilder(String.valueOf(localCRC32.getValue())).toString());
        // Elapsed time since install, e.g. installed at 5000 ms and now 8000 ms gives 3000.
        this.installAge = (System.currentTimeMillis() - this.installAge);
        // Must exist before checkAccess, because the callback's status messages are posted through
        // it.
        this.handler = new Handler();
        this.checkerCallback = new LicenseCallback(this, null);
        // The checker is wired from the salt, package name and device ID through asi, atb and asq,
        // and takes the key assembled above.
        this.licenseChecker = new asq(this, new atb(this, new asi(saltBytes, getPackageName(), str)), publicKey);
        // Cleared only after the checker has received the key; moving this above the constructor
        // would hand it an empty key.
        publicKey = "";
        this.licenseChecker.checkAccess(this.checkerCallback);
    }

    public static void relayStatus(Splash paramSplash, String paramString)
    {
        paramSplash.postStatus(paramString);
    }

    private void postStatus(String paramString)
    {
        // Posting runs the status update on the thread that created the handler (here the UI
        // thread), whatever thread the licence callback runs on.
        this.handler.post(new PostStatusRunnable(this, paramString));
    }

    public Dialog buildConfirmDialog(int paramInt)
    {
        return new AlertDialog.Builder(this).setTitle(2131099683).setMessage(2131099684).setPositiveButton(2131099702, new ExitPositiveListener(this)).setNegativeButton(2131099703, new ExitNegativeListener(this)).setOnCancelListener(new ExitCancelListener(this)).create();
    }

    public Dialog buildInstallDialog(int paramInt)
    {
        // A value of 1 gives the install dialog; any other value gives the retry dialog with its
        // own listeners.
        if (paramInt == 1)
            return new AlertDialog.Builder(this).setTitle(2131099696).setMessage(2131099697).setPositiveButton(2131099698, new InstallPositiveListener(this)).setNegativeButton(2131099703, new InstallNegativeListener(this)).setOnCancelListener(new InstallCancelListener(this)).create();
        return new AlertDialog.Builder(this).setTitle(2131099688).setMessage(2131099689).setPositiveButton(2131099695, new RetryPositiveListener(this)).setNegativeButton(2131099703, new RetryNegativeListener(this)).setOnCancelListener(new RetryDialogCancelListener(this)).create();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The checker is null when onCreate returned early or the activity was destroyed before it
        // was built.
        if (this.licenseChecker != null)
            this.licenseChecker.a();
    }
}
