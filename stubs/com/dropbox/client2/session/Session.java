// Stand-in for the Dropbox SDK's session interface, which holds the session access type.
package com.dropbox.client2.session;

public interface Session {
    enum AccessType {
        APP_FOLDER
    }
}
