/*
 * Implements KeyEventHandler's three meta-state checks by passing each call to the matching static
 * MetaStateHelper method and returning its result unchanged.
 */
package unnamed;

class ProjectTypeHelper extends KeyEventHandler {
	@Override
	public boolean matchesModifiers(final int metaState, final int modifiers) {
		return MetaStateHelper.metaStateHasModifiers(metaState, modifiers);
	}

	@Override
	public boolean noModifiersHeld(final int metaState) {
		return MetaStateHelper.metaStateHasNoModifiers(metaState);
	}

	@Override
	public int normalizeModifiers(final int metaState) {
		return MetaStateHelper.normalizeMetaState(metaState);
	}
}
