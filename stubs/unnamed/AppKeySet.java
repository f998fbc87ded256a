// Stand-in for the Dropbox SDK's app key pair: linking is local, so key and secret go unused.
package unnamed;

public class AppKeySet {
    public AppKeySet(String key, String secret) {
    }
}
