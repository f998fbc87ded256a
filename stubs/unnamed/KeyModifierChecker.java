package unnamed;

import android.view.KeyEvent;

// Stands in for the support library's per-version key event interface that MetaKeyStateHandler
// implements.
interface KeyModifierChecker {
    void onKeyEvent(KeyEvent event);

    boolean noModifiersHeld(int metaState);

    boolean matchesModifiers(int metaState, int modifiers);
}
