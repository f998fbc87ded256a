// Stand-in for the Dropbox SDK's API client: no network; an upload copies the file into a local folder.
package com.dropbox.client2;

import android.content.Context;

import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.Session;

import java.io.File;

import unnamed.UploadRequest;

public class DropboxAPI<SESS_T extends Session> {
    final SESS_T session;

    public DropboxAPI(SESS_T session) {
        this.session = session;
    }

    public SESS_T getSession() {
        return session;
    }

    /** The account name is the system property "dropbox.account", else "local". */
    public Account accountInfo() throws DropboxException {
        return new Account(System.getProperty("dropbox.account", "local"));
    }

    /**
     * The file will go to path beneath the folder named by the system property "dropbox.folder",
     * else beneath "dropbox" in the app's files folder.
     */
    public UploadRequest putFileOverwriteRequest(Context context, String path, File file, ProgressListener listener) {
        String folder = System.getProperty("dropbox.folder");
        File root = folder != null ? new File(folder) : new File(context.getFilesDir(), "dropbox");
        return new UploadRequest(file, new File(root, path), listener);
    }

    /** Stand-in for the SDK's account info. */
    public static class Account {
        public final String displayName;

        Account(String name) {
            displayName = name;
        }
    }
}
