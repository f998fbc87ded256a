/*
 * Callback interface receiving a loaded AdResponse; AdResultPoster invokes it under the loader's
 * lock.
 */
package unnamed;

public interface AdLoadListener {
    public abstract void onAdLoaded(AdResponse result);
}
