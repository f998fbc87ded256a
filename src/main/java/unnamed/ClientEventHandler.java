/*
 * Delivers connected notifications on the given looper's thread. A message with what 1 carries a
 * ConnectedListener, which is called with the client's connection extras; any other code is logged
 * as unexpected.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class ClientEventHandler extends Handler {
   final ClientEventsManager owner;

   public ClientEventHandler(ClientEventsManager owner, Looper looper) {
      super(looper);
      this.owner = owner;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 1) {
         synchronized(this.owner.connectedListeners) {
            // Checked again at delivery, so a listener removed or a client disconnected after the
            // message was posted gets no call.
            if(this.owner.clientState.isActive() && this.owner.clientState.isConnected() && this.owner.connectedListeners.contains(message.obj)) {
               Bundle extras = this.owner.clientState.getConnectionExtras();
               ((ConnectedListener)message.obj).onConnected(extras);
            }
         }

      } else {
         Log.wtf("GmsClientEvents", "Don\'t know how to handle this message.");
      }
   }
}
