/*
 * Declares the remote broker calls a client makes. Each takes a GmsCallbacks first and an int
 * version second, then a String name and optional further arguments. Every method returns void, so
 * in these signatures the passed callback is the only way a reply can come back. Each is declared
 * to throw RemoteException, as binder calls are.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceBroker extends IInterface {

    void getService(GmsCallbacks callback, int version)
            throws RemoteException;

    void getService(GmsCallbacks callback, int version, String name)
            throws RemoteException;

    /**
     * This overload and the one taking a String account both have four arguments, so
     * getService(cb, 1, "x", null) does not compile; casting the null to Bundle or String picks
     * one.
     */
    void getService(GmsCallbacks callback, int version, String name,
                    Bundle params)
            throws RemoteException;

    void getService(GmsCallbacks callback, int version, String name,
                    IBinder broker, Bundle extras)
            throws RemoteException;

    void getService(GmsCallbacks callback, int version, String name,
                    String account)
            throws RemoteException;

    void getService(GmsCallbacks callback, int version, String name,
                    String account, String applicationId,
                    String[] requestedScopes)
            throws RemoteException;

    /**
     * Unlike the six-argument overload above, requestedScopes comes before applicationId here and
     * a Bundle follows; arguments are matched by position, so swapping them changes which value is
     * sent as which.
     */
    void getService(GmsCallbacks callback, int version, String name,
                    String account, String[] requestedScopes,
                    String applicationId, Bundle signInOptions)
            throws RemoteException;

    /**
     * Nulls in unused String slots compile here, because no other nine-argument overload exists to
     * make them ambiguous.
     */
    void getService(GmsCallbacks callback, int version, String name,
                    String account, String[] requestedScopes,
                    String applicationId, IBinder serviceBroker,
                    String accountManagerProvider, Bundle extra)
            throws RemoteException;

    void getService(GmsCallbacks callback, int version, String name,
                    String account, String[] requestedScopes)
            throws RemoteException;

    void getService(GmsCallbacks callback, int version, String name,
                    String account, String[] requestedScopes,
                    Bundle signInOptions)
            throws RemoteException;

    /**
     * The fourth argument is a String[] here, not an account String, which separates this from the
     * six-argument form taking account, scopes and a Bundle.
     */
    void getService(GmsCallbacks callback, int version, String name,
                    String[] packageNames, String applicationId,
                    Bundle signInOptions)
            throws RemoteException;

    /**
     * The three releaseService forms mirror the basic, Bundle and account-with-scopes variants of
     * getService.
     */
    void releaseService(GmsCallbacks callback, int version, String name)
            throws RemoteException;

    void releaseService(GmsCallbacks callback, int version, String name,
                        Bundle params)
            throws RemoteException;

    void releaseService(GmsCallbacks callback, int version, String name,
                        String account, String[] scopes)
            throws RemoteException;

    /**
     * Each operation from checkService to unbindService has a three-argument form and a form
     * adding a Bundle; a bare null fourth argument compiles because each name has only one
     * four-argument overload.
     */
    void checkService(GmsCallbacks cb, int version, String name)
            throws RemoteException;

    void checkService(GmsCallbacks cb, int version, String name,
                      Bundle params)
            throws RemoteException;

    void disconnectService(GmsCallbacks cb, int version, String name)
            throws RemoteException;

    void disconnectService(GmsCallbacks cb, int version, String name,
                           Bundle params)
            throws RemoteException;

    void registerService(GmsCallbacks cb, int version, String name)
            throws RemoteException;

    void registerService(GmsCallbacks cb, int version, String name,
                         Bundle params)
            throws RemoteException;

    void unregisterService(GmsCallbacks cb, int version, String name)
            throws RemoteException;

    void unregisterService(GmsCallbacks cb, int version, String name,
                           Bundle params)
            throws RemoteException;

    void queryService(GmsCallbacks cb, int version, String name)
            throws RemoteException;

    void queryService(GmsCallbacks cb, int version, String name,
                      Bundle params)
            throws RemoteException;

    void startService(GmsCallbacks cb, int version, String name)
            throws RemoteException;

    /**
     * Parameter names switch to versionCode and from, but the positions and types match version
     * and name in the earlier methods.
     */
    void startService(GmsCallbacks cb, int versionCode, String from,
                      Bundle extras)
            throws RemoteException;

    void stopService(GmsCallbacks cb, int versionCode, String from)
            throws RemoteException;

    void stopService(GmsCallbacks cb, int versionCode, String from,
                     Bundle extras)
            throws RemoteException;

    void bindService(GmsCallbacks cb, int versionCode, String from)
            throws RemoteException;

    void bindService(GmsCallbacks cb, int versionCode, String from,
                     Bundle extras)
            throws RemoteException;

    void unbindService(GmsCallbacks cb, int versionCode, String from)
            throws RemoteException;

    void unbindService(GmsCallbacks cb, int versionCode, String from,
                       Bundle extras)
            throws RemoteException;

    /**
     * Each of the nine remaining methods takes the callback, an int, a String and a Bundle, with
     * one overload per name.
     */
    void getAccount(GmsCallbacks cb, int versionCode, String from,
                    Bundle extras)
            throws RemoteException;

    void getPackage(GmsCallbacks cb, int versionCode, String from, Bundle extras)
            throws RemoteException;

    void getFeatures(GmsCallbacks cb, int versionCode, String from, Bundle extras)
            throws RemoteException;

    void getSettings(GmsCallbacks cb, int versionCode, String from, Bundle extras)
            throws RemoteException;

    void getStatus(GmsCallbacks cb, int versionCode, String from, Bundle extras)
            throws RemoteException;

    void getConfig(GmsCallbacks cb, int versionCode, String from, Bundle extras)
            throws RemoteException;

    void getVersion(GmsCallbacks cb, int versionCode, String from, Bundle extras)
            throws RemoteException;

    void getLocation(GmsCallbacks cb, int versionCode, String from, Bundle extras)
            throws RemoteException;

    void getCapabilities(GmsCallbacks cb, int versionCode, String from, Bundle extras)
            throws RemoteException;

}
