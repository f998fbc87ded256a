/*
 * Checks repeatedly on the main looper whether a web view has painted enough visible pixels to
 * count as a shown ad. schedule posts this runnable after delayMs. run reports ready at once when
 * there is no web view or markDone was called; otherwise it launches an AdPixelCheckTask. That
 * task decrements remainingRuns and either records detected and reports, or re-posts this
 * runnable. The defaults allow at most 50 checks 200 ms apart.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

@Keep
public class AdDetectionLoop implements Runnable {
    public AdDetectionLoop(AdViewCallback adViewCallback, AdWebView adWebView, int width, int height) {
        this(adViewCallback, adWebView, width, height, 200L, 50L);
    }

    public AdDetectionLoop(AdViewCallback adViewCallback, AdWebView adWebView, int width, int height, long delayMs, long remainingRuns) {
        this.delayMs = delayMs;
        this.remainingRuns = remainingRuns;
        // A main-looper handler makes run, and every re-post from the pixel task, execute on the
        // UI thread, where the task's pre-execute step draws the web view.
        handler = new Handler(Looper.getMainLooper());
        webView = adWebView;
        callback = adViewCallback;
        done = false;
        detected = false;
        this.height = height;
        this.width = width;
    }

    public void schedule() {
        handler.postDelayed(this, delayMs);
    }

    public void loadAd(com.google.android.gms.internal.fk content) {
         loadHtml(content, new AdWebViewClient(this, webView, content.e));
    }

    public void loadHtml(com.google.android.gms.internal.fk content, AdWebViewClient client) {
        webView.setWebViewClient(client);
        String baseUrl;
        // A null or empty a_2 means no base URL; otherwise it is normalized first.
        if (TextUtils.isEmpty(content.a_2)) {
            baseUrl = null;
        } else {
            baseUrl = UrlUtil.normalizeUrl(content.a_2);
        }
        webView.loadDataWithBaseURL(baseUrl, content.b, "text/html", "UTF-8", null);
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized void markDone() {
        done = true;
    }

    public boolean isDetected() {
        return detected;
    }

    @Override
    public void run() {
         // This path calls onReady without a pixel check and leaves detected unchanged.
         if ((webView == null) || (isDone())) {
            callback.onReady(webView);
            return;
        }
        AdPixelCheckTask pixelCheckTask = new AdPixelCheckTask(this, webView);
        pixelCheckTask.execute(new Void[0]);
    }

    final long delayMs;
    final Handler handler;
    final int height;
    final int width;
    long remainingRuns;
    AdViewCallback callback;
    protected boolean detected;
    protected boolean done;
    protected final AdWebView webView;
}
