// Stand-in for the Dropbox SDK's upload progress listener.
package com.dropbox.client2;

public abstract class ProgressListener {
    /** Least number of milliseconds between two onProgress calls. */
    public abstract long progressInterval();

    public abstract void onProgress(long bytesWritten, long contentLength);
}
