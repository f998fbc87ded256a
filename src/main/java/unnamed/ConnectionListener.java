/*
 * Receives the platform's binding callbacks for one ConnectionRecord and passes them to every
 * callback registered on it. The work runs under the owning ServiceConnectionManager's lock. The
 * record's binder and component name are updated first, then the callbacks run, and the state is
 * set last: 1 after a connect and 2 after a disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Iterator;

public class ConnectionListener implements ServiceConnection {

    final ConnectionRecord connectionRecord;

    public ConnectionListener(ConnectionRecord connectionRecord) {
        this.connectionRecord = connectionRecord;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        // The shared lock guards the record's fields and callback set against other code that
        // synchronizes on the same object.
        synchronized (connectionRecord.owner.lock) {
            connectionRecord.binder = binder;
            connectionRecord.componentName = componentName;
            Iterator iterator = connectionRecord.callbacks.iterator();

            while (iterator.hasNext()) {
                ClientServiceConnection cb = (ClientServiceConnection) iterator.next();
                cb.onServiceConnected(componentName, binder);
            }

            connectionRecord.state = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        synchronized (connectionRecord.owner.lock) {
            // The binder is cleared but the component name is still stored, so readers can tell
            // which service dropped.
            connectionRecord.binder = null;
            connectionRecord.componentName = componentName;
            Iterator iterator = connectionRecord.callbacks.iterator();

            while (iterator.hasNext()) {
                ClientServiceConnection cb = (ClientServiceConnection) iterator.next();
                cb.onServiceDisconnected(componentName);
            }

            connectionRecord.state = 2;
        }
    }
}
