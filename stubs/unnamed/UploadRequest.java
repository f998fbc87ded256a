// Stand-in for the Dropbox SDK's upload request: copies the file to its local target in chunks.
package unnamed;

import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.exception.DropboxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadRequest {
    final File source;
    final File target;
    final ProgressListener listener;
    private volatile boolean aborted;

    public UploadRequest(File source, File target, ProgressListener listener) {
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
