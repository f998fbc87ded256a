/*
 * Picks a renderer by response.requestConfig.banner: a BannerAd with a fresh AdSignalCollector
 * when true, otherwise a NativeAd using the given web view and environment. The renderer is
 * started before it is returned.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

@Keep
public final class AdRendererFactory {
    public static AdRenderer create(Context context, AdRequest request, AdResponse response, AdWebView view, AdEnvironment environment, RendererListener listener) {
        AdRenderer renderer;
        if (response.requestConfig.banner) {
            renderer = new BannerAd(context, request, new AdSignalCollector(), response, listener);
        } else {
            renderer = new NativeAd(context, response, view, environment, listener);
        }
        renderer.start();
        return renderer;
    }
}
