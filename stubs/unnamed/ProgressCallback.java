// Stand-in for the Dropbox SDK's upload progress listener.
package unnamed;

public abstract class ProgressCallback {
    /** Least number of milliseconds between two onProgress calls. */
    public abstract long getInterval();

    public abstract void onProgress(long bytesWritten, long contentLength);
}
