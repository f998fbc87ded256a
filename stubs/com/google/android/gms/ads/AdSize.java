package com.google.android.gms.ads;

// Stands in for the ad SDK's banner size: the standard banner.
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
