/*
 * Builds an AdLoader from the given arguments, starts it, and returns it typed as AdRenderer.
 */
package unnamed;

import android.content.Context;

@Keep
public final class AdCreator {
    public static AdRenderer create(Context context, AdRequestConfig adRequestConfig, AdParams adParams, AdLoadListener adLoadListener) {
        AdLoader loader = new AdLoader(context, adRequestConfig, adParams, adLoadListener);
        loader.start();
        return loader;
    }
}
