/*
 * Streams each listed path into a single zip archive in order, through one shared 2048-byte
 * buffer, and reports success as a boolean instead of throwing.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes every listed file into one zip at zipFile. Each entry is named after the part of the path
 * following the last "/". On a failure the partial zip is removed and zipFiles returns false.
 */
public class ZipCompressor {
    private String[] files;
    private String zipFile;

    public ZipCompressor(String[] files, String zipFile) {
        this.files = files;
        this.zipFile = zipFile;
    }

    public boolean zipFiles() {
        BufferedInputStream origin = null;
        FileOutputStream dest = null;
        try {
            int BUFFER = 2048;
            dest = new FileOutputStream(zipFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            byte data[] = new byte[BUFFER];

            // An empty files array still yields a valid zip with no entries and returns true.
            for (int i = 0; i < files.length; i++) {
                Log.v("Compress", "Adding: " + files[i]);
                FileInputStream fi = new FileInputStream(files[i]);
                origin = new BufferedInputStream(fi, BUFFER);

                // For example, "/sdcard/p/a.csv" gives the entry name "a.csv"; a path without "/"
                // gives lastIndexOf -1 and keeps the whole string. Two paths with the same final
                // name make putNextEntry throw a ZipException, which fails the run.
                ZipEntry entry = new ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }

            // Closing the zip stream writes the central directory and also closes dest; without it
            // the archive is incomplete.
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (origin != null) origin.close();
                if (dest != null) dest.close();
            } catch (IOException closeFailed) {
                closeFailed.printStackTrace();
            }
            new File(zipFile).delete();
            return false;
        }

    }

}
