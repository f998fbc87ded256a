package unnamed;

// Stands in for the ad SDK's internal ad response.
final class AdResponse {
    AdRequestConfig requestConfig;
}
