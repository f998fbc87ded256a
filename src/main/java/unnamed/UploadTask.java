package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.exception.DropboxException;

import java.io.File;

/**
 * Uploads files one after the other under remotePath, with a progress dialog whose cancel button
 * stops the transfer.
 */
public class UploadTask extends AsyncTask<Void, Number, Boolean> {

    private final Context context;
    private final DropboxAPI<?> api;
    private final String remotePath;
    private final File[] files;
    private final ProgressDialog dialog;
    private long totalBytes;
    private long uploadedBytes;
    DropboxAPI.UploadRequest uploadRequest;

    public UploadTask( Context context, DropboxAPI<?> api, String remotePath, File[] files ) {
        this.context = context;
        this.api = api;
        this.remotePath = remotePath;
        this.files = files;
        for ( File file : files ) {
            totalBytes += file.length();
        }
        dialog = new ProgressDialog( context );
        dialog.setMax( 100 );
        dialog.setMessage( "Uploading " + files.length + " files" );
        dialog.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
        dialog.setButton( ProgressDialog.BUTTON_NEGATIVE, context.getString( android.R.string.cancel ), new CancelTaskListener( this ) );
        dialog.show();
    }

    @Override
    protected Boolean doInBackground( Void... params ) {
        try {
            for ( File file : files ) {
                uploadRequest = api.putFileOverwriteRequest( context, remotePath + file.getName(), file, new ProgressReporter( this ) );
                uploadRequest.upload();
                uploadedBytes += file.length();
            }
            return true;
        } catch ( DropboxException e ) {
            e.printStackTrace();
            return false;
        }
    }

    // ProgressReporter posts through here: AsyncTask's own publishProgress is out of its reach.
    // The bytes of the files done are added here, on the upload thread, before the UI reads them.
    void publishProgress( Long... bytesWritten ) {
        super.publishProgress( uploadedBytes + bytesWritten[0] );
    }

    @Override
    protected void onProgressUpdate( Number... bytesWritten ) {
        dialog.setProgress( (int) ( 100 * bytesWritten[0].longValue() / Math.max( totalBytes, 1 ) ) );
    }

    @Override
    protected void onPostExecute( Boolean result ) {
        dialog.dismiss();
        Toast.makeText( context, result ? "Files uploaded" : "Upload failed", Toast.LENGTH_LONG ).show();
    }
}
