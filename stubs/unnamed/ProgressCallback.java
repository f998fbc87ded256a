// Stand-in for the Dropbox SDK's upload progress listener.
package unnamed;

public abstract class ProgressCallback {
    /** Least number of milliseconds between two onProgress calls. */
    public long getInterval() {
        return 500;
    }

    public abstract void onProgress(long bytesWritten, long contentLength);
}
