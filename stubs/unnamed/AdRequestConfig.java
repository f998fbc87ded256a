package unnamed;

// Stands in for the ad SDK's internal request configuration (ad size parcel).
final class AdRequestConfig {
    boolean banner;
}
