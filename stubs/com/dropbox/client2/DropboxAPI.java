// Stand-in for the Dropbox SDK's API client: no network; an upload copies the file into a local folder.
package com.dropbox.client2;

import android.content.Context;

import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    /** Stand-in for the SDK's upload request: copies the file to its local target in chunks. */
    public static class UploadRequest {
        final File source;
        final File target;
        final ProgressListener listener;
        private volatile boolean aborted;

        UploadRequest(File source, File target, ProgressListener listener) {
            this.source = source;
            this.target = target;
            this.listener = listener;
        }

        /** Returns the written file; throws when aborted (the partial file is deleted) or on a failed copy. */
        public File upload() throws DropboxException {
            target.getParentFile().mkdirs();
            long total = source.length();
            long written = 0;
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                for (int n; !aborted && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    written += n;
                    long now = System.currentTimeMillis();
                    if (listener != null && (now - lastReport >= listener.progressInterval() || written == total)) {
                        lastReport = now;
                        listener.onProgress(written, total);
                    }
                }
            } catch (IOException e) {
                throw new DropboxException("upload failed: " + target, e);
            }
            if (aborted) {
                target.delete();
                throw new DropboxException("upload aborted: " + target, null);
            }
            return target;
        }

        public void abort() {
            aborted = true;
        }
    }
}
