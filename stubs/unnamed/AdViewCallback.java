package unnamed;

// Stands in for the ad SDK's internal callback told when an ad web view is ready.
interface AdViewCallback {
    void onReady(AdWebView view);
}
