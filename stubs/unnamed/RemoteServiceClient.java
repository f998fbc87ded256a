package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

// Stands in for Play services' internal client of a remote service.
abstract class RemoteServiceClient {
    Context context;
    IInterface service;
    ClientServiceConnection serviceConnection;
    ClientEventsManager callbacks;

    void setConnectionState(int state) {
    }

    abstract String getServiceDescriptor();

    abstract String getServiceAction();

    abstract IInterface createServiceInterface(IBinder binder);
}
