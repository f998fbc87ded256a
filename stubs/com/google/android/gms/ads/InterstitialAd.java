package com.google.android.gms.ads;

import android.content.Context;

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
