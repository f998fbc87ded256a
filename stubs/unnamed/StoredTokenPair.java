// Stand-in for the Dropbox SDK's access token pair.
package unnamed;

public class StoredTokenPair {
    public final String key;
    public final String secret;

    public StoredTokenPair(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }
}
