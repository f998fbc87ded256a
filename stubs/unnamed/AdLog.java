package unnamed;

import android.util.Log;

// Stands in for the ad SDK's internal logger.
final class AdLog {
    static boolean isLoggable(int level) {
        return Log.isLoggable("Ads", level);
    }

    static void log(String message) {
        Log.v("Ads", message);
    }
}
