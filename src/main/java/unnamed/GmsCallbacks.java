/*
 * Binder interface through which a remote broker returns a status code, a service binder and
 * parameters.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GmsCallbacks extends IInterface {

    void onPostInit(int statusCode, IBinder binder, Bundle params)
            throws RemoteException;
}
