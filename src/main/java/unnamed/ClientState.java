/*
 * Connection state and extras a client exposes for delivering connected callbacks.
 */
package unnamed;

import android.os.Bundle;

public interface ClientState {
   boolean isConnected();

   Bundle getConnectionExtras();

   boolean isActive();
}
