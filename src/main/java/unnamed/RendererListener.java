package unnamed;

/**
 * Callback interface receiving an AdResult through its single method, onRendered.
 */
public interface RendererListener {
    public abstract void onRendered(AdResult result);
}
