package unnamed;

import java.util.ArrayList;

// Stands in for Play services' internal manager of a client's connection events: tells no one.
final class ClientEventsManager {
    final ArrayList connectedListeners = new ArrayList();
    ClientState clientState;

    void onConnectionSuccess() {
    }

    void onConnectionFailed(ConnectionError error) {
    }
}
