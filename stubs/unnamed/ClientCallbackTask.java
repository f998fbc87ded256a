package unnamed;

// Stands in for Play services' internal callback task that a client runs with a result.
abstract class ClientCallbackTask {
    ClientCallbackTask(RemoteServiceClient client, boolean result) {
    }

    protected abstract void onStart();

    protected abstract void handleResult(Object result);
}
