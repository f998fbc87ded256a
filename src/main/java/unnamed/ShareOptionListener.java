/*
 * Turns a choice from the share dialog into a send intent: items 0 and 1 send several URIs, item 2
 * sends a PDF, and item 3 sends a KMZ through a chooser. Indices follow the order of
 * activity.summaryLabels, and any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import es.brinora.geostation_trial.R;

class ShareOptionListener implements DialogInterface.OnClickListener {
    final ShareLoadTask task;

    ShareOptionListener(ShareLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Full report multiple streams
            Intent shareintent = new Intent(
                    Intent.ACTION_SEND_MULTIPLE);
            // The subject is built from fields 1 and 2 of the first record, so records must be
            // non-empty; fields "A" and "B" give "RMR A-B".
            shareintent.putExtra(Intent.EXTRA_SUBJECT, "RMR "
                    + task.activity.records.get(0)[1] + "-"
                    + task.activity.records.get(0)[2]);
            shareintent.putExtra(android.content.Intent.EXTRA_STREAM,
                    task.activity.imageUris);
            shareintent.setType("text/plain");
            task.activity.startActivity(shareintent);

        } else if (which == 1) {
            // Report multiple streams
            Intent shareintent = new Intent(
                    Intent.ACTION_SEND_MULTIPLE);
            // Item 1 differs from item 0 only in sending preparedUris instead of imageUris and in
            // its " | " separator, which gives "RMR A | B".
            shareintent.putExtra(Intent.EXTRA_SUBJECT, "RMR "
                    + task.activity.records.get(0)[1] + " | "
                    + task.activity.records.get(0)[2]);
            shareintent.putExtra(android.content.Intent.EXTRA_STREAM,
                    task.activity.preparedUris);
            shareintent.setType("text/plain");
            task.activity.startActivity(shareintent);
        } else if (which == 2) {
            // PDF stream
            Intent shareintent = new Intent(Intent.ACTION_SEND);
            shareintent.putExtra(Intent.EXTRA_SUBJECT, "RMR "
                    + task.activity.records.get(0)[1] + "-"
                    + task.activity.records.get(0)[2]);
            // Single-stream send of resultUri, typed as a PDF.
            shareintent.putExtra(android.content.Intent.EXTRA_STREAM,
                    task.activity.resultUri);
            shareintent.setType("application/pdf");
            task.activity.startActivity(shareintent);
        } else if (which == 3) {
            // KMZ stream
            Intent shareintent = new Intent(Intent.ACTION_SEND);
            // The KMZ subject uses the title_section string and only field 1 of the first record.
            shareintent.putExtra(Intent.EXTRA_SUBJECT, "KMZ "
                    + task.activity.getString(R.string.title_section) + " "
                    + task.activity.records.get(0)[1]);
            shareintent.putExtra(android.content.Intent.EXTRA_STREAM,
                    task.activity.kmzUri);
            shareintent.setType("application/vnd.google-earth.kmz");
            // Wrapping the intent in createChooser shows the exportKML title and asks for an app
            // every time instead of using a default.
            task.activity.startActivity(Intent.createChooser(shareintent,
                    task.activity.getString(R.string.exportKML)));
        }
    }
}
