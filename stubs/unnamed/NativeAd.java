package unnamed;

import android.content.Context;

// Stands in for the ad SDK's internal web-view renderer: renders nothing.
final class NativeAd implements AdRenderer {
    NativeAd(Context context, AdResponse response, AdWebView view, AdEnvironment environment, RendererListener listener) {
    }

    public void start() {
    }
}
