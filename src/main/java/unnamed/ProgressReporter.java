package unnamed;

import com.dropbox.client2.ProgressListener;

class ProgressReporter extends ProgressListener {

    final UploadTask task;


    ProgressReporter( UploadTask task ) {
        this.task = task;
    }


    @Override
    public long progressInterval() {
        return 250;
    }


    @Override
    public void onProgress( long bytesWritten, long contentLength ) {
        // abort the upload once the task has been cancelled
        if ( task.isCancelled() ) {
            task.uploadRequest.abort();

        } else {
            // post the bytes written figure to the UI
            task.publishProgress( bytesWritten );
        }
    }
}
