/*
 * Holds the binding state of one tagged service connection owned by a ServiceConnectionManager:
 * the binder and component once connected, the client callbacks to notify, a bound flag and a
 * numeric state. The constructor creates the record's own ConnectionListener, which writes binder,
 * componentName and state directly rather than through setters. State starts at 0; the listener
 * sets 1 on connect and 2 on disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

import java.util.HashSet;

final class ConnectionRecord {
    ComponentName componentName;
    /**
     * A raw HashSet, so adding the same callback twice keeps one entry and one removal drops it.
     */
    final HashSet callbacks;
    IBinder binder;
    final ServiceConnectionManager owner;
    private boolean bound;
    int state;
    private final ConnectionListener connection;
    private final String tag;

    public ConnectionRecord(ServiceConnectionManager owner, String tag) {
        this.owner = owner;
        this.tag = tag;
        this.connection = new ConnectionListener(this);
        this.callbacks = new HashSet();
        this.state = 0;
    }

    public int getState() {
        return this.state;
    }

    public ComponentName getComponentName() {
        return this.componentName;
    }

    public IBinder getBinder() {
        return this.binder;
    }

    public ConnectionListener getConnection() {
        return this.connection;
    }

    public String getTag() {
        return this.tag;
    }

    public void addCallback(ClientServiceConnection callback) {
        this.callbacks.add(callback);
    }


    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public boolean isBound() {
        return bound;
    }

    public boolean hasCallback(ClientServiceConnection callback) {
        return this.callbacks.contains(callback);
    }

    public void removeCallback(ClientServiceConnection callback) {
        this.callbacks.remove(callback);
    }

    /**
     * True before any callback was added and again once every callback has been removed.
     */
    public boolean hasNoCallbacks() {
        return this.callbacks.isEmpty();
    }
}
