package com.google.android.gms.ads;

// Stands in for the ad SDK's ad request: the emulator's test device id, and the request's builder.
public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static final class Builder {
        public Builder addTestDevice(String device) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
