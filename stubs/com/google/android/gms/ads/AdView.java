package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// Stands in for the ad SDK's banner view: an empty view; no ad ever loads.
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
