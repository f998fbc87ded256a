package unnamed;

import android.webkit.WebViewClient;

// Stands in for the ad SDK's internal web view client of the ad detection loop.
final class AdWebViewClient extends WebViewClient {
    AdWebViewClient(AdDetectionLoop loop, AdWebView view, String url) {
    }
}
