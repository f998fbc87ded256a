package es.brinora.geostation_trial;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the screen tests share: the host's thread pool for AsyncTasks, and waiting on the main looper. */
final class TestSupport {

    private TestSupport() {
    }

    /** On a device an app that targets 12 or lower runs AsyncTasks on the thread pool; so here. */
    static void useThreadPool() {
        AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds. */
    static void idleUntil(BooleanSupplier condition) {
        for (int wait = 0; !condition.getAsBoolean(); wait++) {
            if (wait == 1000) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The dialog shown last, or null. */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The items of the latest list dialog. */
    static CharSequence[] items(AlertDialog dialog) {
        return shadowOf(dialog).getItems();
    }
}
