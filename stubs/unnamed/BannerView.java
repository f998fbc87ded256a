package unnamed;

import android.content.Context;
import android.view.View;

// Stands in for the ad SDK's banner view (also named AdView): an empty view; no ad ever loads.
public class BannerView extends View {
    public BannerView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdLoadRequest request) {
    }
}
