/*
 * Applies the outcome of a service connection attempt to a RemoteServiceClient once the base task
 * hands over a result. A null result only drops the client to state 1. Otherwise resultCode
 * decides. Code 0 wraps the returned binder as the client's service and reports success. Code 10
 * throws. Any other code unbinds, clears the service and reports a ConnectionError carrying the
 * code and any PendingIntent from the extras.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public final class ConnectionTask extends ClientCallbackTask {
   public final int resultCode;
   public final Bundle extras;
   public final IBinder serviceBinder;
   final RemoteServiceClient owner;

   public ConnectionTask(RemoteServiceClient owner, int resultCode, IBinder serviceBinder, Bundle extras) {
      super(owner, true);
      this.owner = owner;
      this.resultCode = resultCode;
      this.serviceBinder = serviceBinder;
      this.extras = extras;
   }

   @Override
   protected void onStart() {
   }

   protected void handleResult(Boolean result) {
      // A null result skips all result-code handling and notifies no callbacks.
      if(result == null) {
         this.owner.setConnectionState(1);
      } else {
         PendingIntent pendingIntent;
         switch(this.resultCode) {
         case 0:
            // The bound service is only accepted if it exposes the expected interface.
            try {
               String descriptor = this.serviceBinder.getInterfaceDescriptor();
               if(this.owner.getServiceDescriptor().equals(descriptor)) {
                  this.owner.service = this.owner.createServiceInterface(this.serviceBinder);
                  if(this.owner.service != null) {
                     this.owner.setConnectionState(3);
                     this.owner.callbacks.onConnectionSuccess();
                     return;
                  }
               }
            } catch (RemoteException ignored) {
            }

            // Reached when the descriptor differs, the wrapper comes back null or the binder call
            // throws; the binding is released and failure code 8 is reported.
            ServiceConnectionManager.getInstance(this.owner.context).unbindService(this.owner.getServiceAction(), this.owner.serviceConnection);
            this.owner.serviceConnection = null;
            this.owner.setConnectionState(1);
            this.owner.service = null;
            this.owner.callbacks.onConnectionFailed(new ConnectionError(8, (PendingIntent)null));
            return;
         case 10:
            this.owner.setConnectionState(1);
            throw new IllegalStateException("A fatal developer error has occurred. Check the logs for further information.");
         default:
            // Extras may be absent; for example, code 4 with null extras reports
            // ConnectionError(4, null).
            if(this.extras != null) {
               pendingIntent = (PendingIntent)this.extras.getParcelable("pendingIntent");
            } else {
               pendingIntent = null;
            }

            if(this.owner.serviceConnection != null) {
               ServiceConnectionManager.getInstance(this.owner.context).unbindService(this.owner.getServiceAction(), this.owner.serviceConnection);
               this.owner.serviceConnection = null;
            }

            this.owner.setConnectionState(1);
            this.owner.service = null;
            this.owner.callbacks.onConnectionFailed(new ConnectionError(this.resultCode, pendingIntent));
            return;
         }
      }
   }

   /**
    * Bridges the base class's untyped result to the Boolean overload; a non-Boolean result would
    * throw ClassCastException.
    */
   @Override
   protected void handleResult(Object result) {
      this.handleResult((Boolean)result);
   }
}
