package unnamed;

import android.view.KeyEvent;

// Stands in for the support library's meta state helper of newer platforms: KeyEvent's own.
final class MetaStateHelper {
    static boolean metaStateHasModifiers(int metaState, int modifiers) {
        return KeyEvent.metaStateHasModifiers(metaState, modifiers);
    }

    static boolean metaStateHasNoModifiers(int metaState) {
        return KeyEvent.metaStateHasNoModifiers(metaState);
    }

    static int normalizeMetaState(int metaState) {
        return KeyEvent.normalizeMetaState(metaState);
    }
}
