package unnamed;

import android.content.Context;
import android.webkit.WebView;

// Stands in for the ad SDK's internal web view that shows an ad.
class AdWebView extends WebView {
    AdWebView(Context context) {
        super(context);
    }
}
