// Stand-in for the Dropbox SDK's account info.
package unnamed;

public class AccountInfo {
    public final String displayName;

    public AccountInfo(String name) {
        displayName = name;
    }
}
