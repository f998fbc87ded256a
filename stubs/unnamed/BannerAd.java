package unnamed;

import android.content.Context;

// Stands in for the ad SDK's internal banner renderer: renders nothing.
final class BannerAd implements AdRenderer {
    BannerAd(Context context, AdLoadRequest request, AdSignalCollector signals, AdResponse response, RendererListener listener) {
    }

    public void start() {
    }
}
