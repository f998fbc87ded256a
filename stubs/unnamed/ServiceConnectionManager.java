package unnamed;

import android.content.Context;

// Stands in for Play services' internal manager of shared service bindings: binds nothing.
final class ServiceConnectionManager {
    private static final ServiceConnectionManager INSTANCE = new ServiceConnectionManager();
    final Object lock = new Object();

    static ServiceConnectionManager getInstance(Context context) {
        return INSTANCE;
    }

    void unbindService(String action, ClientServiceConnection connection) {
    }
}
