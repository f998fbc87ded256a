package unnamed;

/**
 * A runnable wrapper whose only action is calling load on its AdLoader.
 */
class LoaderRunnable implements Runnable {
    final AdLoader loader;

    LoaderRunnable(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.load();
    }
}
