/*
 * Launches Splash under Robolectric and prints what appears: any toast, the latest dialog's title,
 * message and labelled buttons, and the next started activity. It then asserts the dialog title
 * and that no activity was started.
 */
package es.brinora.geostation_trial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Splash, the launcher, as a user starts it. Prints what the user sees: toasts, the
 * dialog and the next activity. On a fresh install no store recorded an installer, so Splash
 * shows its install dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsInstallDialogOnFreshInstall() {
        // Runs AsyncTasks on the thread pool executor instead of the default serial one, so
        // Splash's background work can finish while the looper idles.
        AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Advances the main looper clock by two seconds so that delayed posts run before anything
        // is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        System.out.println("Dialog: " + shown.getTitle());
        System.out.println("  " + shown.getMessage());
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            // Buttons the dialog doesn't use come back null or with empty text and are skipped.
            if (button != null && button.getText().length() > 0) {
                System.out.println("  [" + button.getText() + "]");
            }
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Next activity: " + (next == null ? "none" : next.getComponent().getClassName()));

        // The title must equal the string the activity resolves for that resource id; a null next
        // intent means Splash stopped at its dialog.
        assertEquals(splash.getString(2131099696), shown.getTitle().toString());
        assertEquals(null, next);
    }
}
