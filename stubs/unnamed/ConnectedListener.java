package unnamed;

import android.os.Bundle;

// Stands in for Play services' connection callbacks.
interface ConnectedListener {
    void onConnected(Bundle extras);
}
