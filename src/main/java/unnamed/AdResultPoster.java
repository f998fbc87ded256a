/*
 * A runnable that delivers an AdResponse to the loader's listener while holding loader.lock,
 * serializing delivery with other code synchronized on that lock.
 */
package unnamed;

class AdResultPoster implements Runnable {

    AdResultPoster(AdLoader loader, AdResponse result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public void run() {
        synchronized (loader.lock) {
            loader.listener.onAdLoaded(result);
        }
    }

    final AdLoader loader;
    final AdResponse result;
}
