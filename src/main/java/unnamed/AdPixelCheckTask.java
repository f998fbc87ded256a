/*
 * Runs one pass of ad detection for an AdDetectionLoop. onPreExecute, on the UI thread, draws the
 * web view into a bitmap of the loop's width and height. doInBackground samples that bitmap off
 * the UI thread, and onPostExecute feeds the verdict back into the loop. The bitmap field carries
 * state between these phases, and both methods touching it are synchronized.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

public final class AdPixelCheckTask extends AsyncTask {

    public AdPixelCheckTask(AdDetectionLoop owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    // Samples every tenth pixel in each direction and counts the non-transparent ones
    protected synchronized Boolean detectAdPixels(Void[] voids) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int x = 0;
        // An empty bitmap returns false before the percentage division.
        if (width == 0 || height == 0) {
            return Boolean.valueOf(false);
        }
        int count = 0;
        while (x < width) {
            int y = 0;
            int rowCount = count;
            while (true) {
                count = rowCount;
                if (y >= height) {
                    break;
                }
                // A zero pixel is fully transparent black in ARGB_8888, so any painted pixel
                // counts.
                if (bitmap.getPixel(x, y) != 0) {
                    count++;
                }
                y += 10;
                rowCount = count;
            }
            x += 10;
        }
        // True when count exceeds width*height/1000; a 320x50 bitmap gives 32x5 = 160 samples and
        // threshold 16, so more than a tenth of the samples must be painted.
        return Boolean.valueOf(((double) count) / (((double) (width * height)) / 100.0d) > 0.1d);
    }

    protected void handleResult(Boolean bool) {
        // Runs on the UI thread; the pass is counted before deciding, so the fiftieth failed pass
        // stops the loop and reports with detected false.
        owner.remainingRuns = owner.remainingRuns - 1;
        if (bool.booleanValue() || owner.isDone() || owner.remainingRuns <= 0) {
            owner.detected = bool.booleanValue();
            owner.callback.onReady(owner.webView);
            return;
        }
        if (owner.remainingRuns > 0) {
            if (AdLog.isLoggable(2)) {
                AdLog.log("Ad not detected, scheduling another run.");
            }
            // Re-posts the loop itself, whose run starts a fresh task with a newly drawn bitmap.
            owner.handler.postDelayed(owner, owner.delayMs);
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return detectAdPixels((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((Boolean) obj);
    }

    /**
     * Runs on the UI thread, where the web view can be measured, laid out and drawn into the
     * bitmap. The measure specs are UNSPECIFIED; layout then fixes the exact size.
     */
    @Override
    protected synchronized void onPreExecute() {
        // A new bitmap is allocated on every pass, sized from the loop's fixed width and height.
        bitmap = Bitmap.createBitmap(owner.width, owner.height, Bitmap.Config.ARGB_8888);
        webView.setVisibility(View.VISIBLE);
        webView.measure(View.MeasureSpec.makeMeasureSpec(owner.width, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(owner.height, View.MeasureSpec.UNSPECIFIED));
        webView.layout(0, 0, owner.width, owner.height);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);
        webView.invalidate();
    }

    final AdDetectionLoop owner;
    private Bitmap bitmap;
    private final WebView webView;
}
