/*
 * Declares queries for whether a key code is pressed, optionally per event kind, and a way to feed
 * KeyEvents in.
 */
package unnamed;

import android.view.KeyEvent;

interface KeyStateHandler {

    boolean isKeyPressed( int keycode );

    boolean isKeyPressed( int keycode, int whichEvent );

    void handleKeyEvent( KeyEvent event );
}
