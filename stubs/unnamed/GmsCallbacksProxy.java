package unnamed;

import android.os.Bundle;
import android.os.IBinder;

// Stands in for Play services' remote proxy of IGmsCallbacks: sends nothing.
final class GmsCallbacksProxy implements GmsCallbacks {
    private final IBinder remote;

    GmsCallbacksProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }

    public void onPostInit(int statusCode, IBinder binder, Bundle params) {
    }
}
