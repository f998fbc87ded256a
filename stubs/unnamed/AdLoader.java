package unnamed;

import android.content.Context;

// Stands in for the ad SDK's internal ad loader: loading fetches nothing, so no ad ever loads.
final class AdLoader implements AdRenderer {
    final Object lock = new Object();
    final AdLoadListener listener;

    AdLoader(Context context, AdRequestConfig config, AdParams params, AdLoadListener listener) {
        this.listener = listener;
    }

    public void start() {
    }

    void load() {
    }
}
