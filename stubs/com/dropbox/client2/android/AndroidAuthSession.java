// Stand-in for the Dropbox SDK's Android session: starting authentication links at once.
package com.dropbox.client2.android;

import android.content.Context;

import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;

public class AndroidAuthSession implements Session {
    private AccessTokenPair tokens;
    private boolean authSucceeded;

    public AndroidAuthSession(AppKeyPair appKeys, AccessType accessType) {
    }

    public AndroidAuthSession(AppKeyPair appKeys, AccessType accessType, AccessTokenPair tokens) {
        this.tokens = tokens;
    }

    public void startAuthentication(Context context) {
        tokens = new AccessTokenPair("local", "local");
        authSucceeded = true;
    }

    public boolean authenticationSuccessful() {
        return authSucceeded;
    }

    /** Afterwards the token pair stays and authenticationSuccessful is false again. */
    public void finishAuthentication() {
        authSucceeded = false;
    }

    public AccessTokenPair getAccessTokenPair() {
        return tokens;
    }

    public void unlink() {
        tokens = null;
        authSucceeded = false;
    }
}
