package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

// Stands in for the ad SDK's internal banner renderer: renders nothing.
final class BannerAd implements AdRenderer {
    BannerAd(Context context, AdRequest request, AdSignalCollector signals, AdResponse response, RendererListener listener) {
    }

    public void start() {
    }
}
