/*
 * Key event hook that passes each event on to KeyTrackingHelper.startKeyTracking.
 */
package unnamed;

import android.view.KeyEvent;

class KeyEventHandler extends MetaKeyStateHandler {
	@Override
	public void onKeyEvent(final KeyEvent event) {
		KeyTrackingHelper.startKeyTracking(event);
	}
}
