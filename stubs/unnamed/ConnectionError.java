package unnamed;

import android.app.PendingIntent;

// Stands in for Play services' connection result (error code and resolution intent).
final class ConnectionError {
    ConnectionError(int errorCode, PendingIntent resolution) {
    }
}
