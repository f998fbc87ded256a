package unnamed;

import android.view.KeyEvent;

/**
 * Checks Android meta state ints. Shift and Alt can be asked for generically or per side; all
 * other compared bits must match exactly.
 */
class MetaKeyStateHandler implements KeyModifierChecker {

	@Override
	public void onKeyEvent(KeyEvent event) {}
	
    /** Meta state bits that are compared: the low meta bits without the function key bit. */
    private static final int META_MODIFIER_MASK = 0xf7;

    /**
     * Checks a meta key state value for pressed modifier keys
     *
     * @param currentKeyState the current key state to check against
     *
     * @return true if no meta keys are currently pressed
     */
    @Override
    public boolean noModifiersHeld(int currentKeyState) {
        // Bits above 0xff and the function bit are dropped, so a state holding only Ctrl counts as
        // no modifiers.
        return ((normalizeModifiers(currentKeyState) & META_MODIFIER_MASK) == 0);
    }
    
    /**
     * Checks a desired meta key state against a meta key state value
     *
     * @param currentKeyState the current key state to check against
     * @param state the desired state to check against
     *
     * @return true if the provided state matches the requested meta keystate
     */
    @Override
    public boolean matchesModifiers(final int currentKeyState, final int state) {
        // strip the flags we don't handle
        int moddedState = normalizeModifiers(currentKeyState) & META_MODIFIER_MASK;

        // Example: left Shift gives 0x40, which normalizes to 0x41. Asking for META_SHIFT_ON
        // (0x01) clears 0xC0 and leaves 0x01, a match. Asking for META_SHIFT_LEFT_ON clears 0x01
        // and leaves 0x40, also a match.
        moddedState = applyModifierBits(moddedState, state, KeyEvent.META_SHIFT_ON, 
            KeyEvent.META_SHIFT_LEFT_ON, KeyEvent.META_SHIFT_RIGHT_ON);
        moddedState = applyModifierBits(moddedState, state, KeyEvent.META_ALT_ON, 
            KeyEvent.META_ALT_LEFT_ON, KeyEvent.META_ALT_RIGHT_ON);
        
        // A desired state with any bit outside 0xf7 can never equal the stripped value.
        return (moddedState == state);
    }

    /**
     * The result always fits within 0xf7, whatever other bits the input carries.
     */
    public int normalizeModifiers(int s) {
        if ((s & (KeyEvent.META_SHIFT_LEFT_ON | KeyEvent.META_SHIFT_RIGHT_ON)) != 0) {
            s |= KeyEvent.META_SHIFT_ON;
        }

        if ((s & (KeyEvent.META_ALT_LEFT_ON | KeyEvent.META_ALT_RIGHT_ON)) != 0) {
            s |= KeyEvent.META_ALT_ON;
        }
        
        // A pressed left or right key also sets the generic state; only the compared bits are kept.
        return s & META_MODIFIER_MASK;
    }

    /**
     * Aligns the actual state with the desired state for matching. If the desired state asks
     * for the generic modifier, the left/right bits of the actual state are cleared; if it asks
     * for a left or right key, the generic bit is cleared.
     *
     * @param actualState
     * @param desiredState
     * @param mask the key state mask, either META_SHIFT_ON or META_ALT_ON
     * @param left either META_SHIFT_LEFT_ON or META_ALT_LEFT_ON
     * @param right either META_SHIFT_RIGHT_ON or META_ALT_RIGHT_ON
     *
     * @return the modified actualState value
     * @throws IllegalArgumentException if the desired state asks for both
     */
     private static int applyModifierBits(int actualState, int desiredState, int mask, int left, int right) {
        boolean needsGeneric = (desiredState & mask) != 0; // Masked state is true: generic selected
        boolean hasSpecific = (desiredState & (left | right)) != 0; // Left/right bits selected
        if (needsGeneric) {
            if (hasSpecific) {
                // A desired state naming both the generic bit and a side bit of one modifier is
                // rejected rather than matched.
                throw new IllegalArgumentException("bad arguments");
            }

            // Mask out the left/right keystate values
            actualState &= ~(left | right);
        } else {
            if (hasSpecific) {
                // Asking for one side clears only the generic bit, so holding the other side (0x80
                // against 0x40) still fails the equality.
                actualState &= ~mask;
            }
        }
        return actualState;
    }
}
