package unnamed;

// Stands in for the ad SDK's internal URL helper: gives the URL back unchanged.
final class UrlUtil {
    static String normalizeUrl(String url) {
        return url;
    }
}
