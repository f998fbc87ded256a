package unnamed;

import android.content.ServiceConnection;

// Stands in for Play services' internal service connection of a client.
interface ClientServiceConnection extends ServiceConnection {
}
