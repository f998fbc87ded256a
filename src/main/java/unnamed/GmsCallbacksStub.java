/*
 * Receiving side of the IGmsCallbacks binder interface: subclasses implement onPostInit, and
 * onTransact unpacks incoming calls into it. asInterface turns a binder into a GmsCallbacks,
 * returning the local object when the binder lives in this process and a GmsCallbacksProxy
 * otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GmsCallbacksStub extends Binder implements GmsCallbacks {

    public GmsCallbacksStub() {
        // Registering the descriptor lets queryLocalInterface on this binder return this object,
        // which asInterface relies on.
        this.attachInterface(this, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static GmsCallbacks asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iInterface = obj.queryLocalInterface("com.google.android.gms.common.internal.IGmsCallbacks");
            return iInterface != null && iInterface instanceof GmsCallbacks ? (GmsCallbacks) iInterface : new GmsCallbacksProxy(obj);
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Rejects parcels written for a different interface before any field is read.
                data.enforceInterface("com.google.android.gms.common.internal.IGmsCallbacks");
                int statusCode = data.readInt();
                IBinder binder = data.readStrongBinder();
                Bundle params;
                // A leading int says whether a Bundle follows; 0 means the sender passed null.
                if (0 != data.readInt()) {
                    params = Bundle.CREATOR.createFromParcel(data);
                } else {
                    params = null;
                }
                this.onPostInit(statusCode, binder, params);
                // Tells the caller the call finished without an exception.
                reply.writeNoException();
                return true;
            // Answered with the descriptor so callers can check which interface they reached.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.gms.common.internal.IGmsCallbacks");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
