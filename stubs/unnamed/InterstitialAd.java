package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

// Stands in for the ad SDK's interstitial ad: it never loads, so it is never shown.
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
