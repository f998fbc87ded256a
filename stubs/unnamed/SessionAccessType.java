// Stand-in for the Dropbox SDK's session access type.
package unnamed;

public enum SessionAccessType {
    APP_FOLDER
}
