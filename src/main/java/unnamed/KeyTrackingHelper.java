/*
 * Marks a key event for tracking so long-press callbacks can follow.
 */
package unnamed;

import android.view.KeyEvent;

class KeyTrackingHelper {
    public static void startKeyTracking(KeyEvent event) {
        event.startTracking();
    }
}
