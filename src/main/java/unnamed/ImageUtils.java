/*
 * Static file helpers for bitmaps. One scales an image into a square PNG thumbnail, writes it to a
 * path and returns its bytes. The other decodes an image file only if the file exists.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ImageUtils extends Activity {

	// creates Thumbnail and returns bytes array
	public static byte[] createThumbnail(String filename, String outBitmapPath,
			Integer thumbSize) {
		byte[] byteArray = null;
		try {
			FileInputStream in = new FileInputStream(filename);
			Bitmap source = BitmapFactory.decodeStream(in);
			in.close();
			// Both sides use thumbSize, so the aspect ratio is not kept: a 400x300 photo with size
			// 100 becomes 100x100.
			Bitmap bmp = Bitmap.createScaledBitmap(source,
					thumbSize, thumbSize, true);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// PNG is lossless, so the quality value 100 has no effect.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);

			byteArray = stream.toByteArray();
			File myFile = new File(outBitmapPath);

			// A failed write is only logged, and the bytes are still returned.
			FileOutputStream fos = new FileOutputStream(myFile);
			try {
				fos.write(byteArray);
				fos.flush();
				fos.close();
				Log.e("THUMB", "GUT - " + outBitmapPath);
			} catch (Exception e) {
				Log.e("THUMB", "MIST");
			}
		} catch (Exception ex) {
			// Any earlier failure returns null, including an undecodable input whose null bitmap
			// makes scaling throw.
			byteArray = null;
		}
		return byteArray;

	}

	// loads bitmap from external file or null
	public static Bitmap loadBitmap(String fileStr) {
		try {
			File bitmapFile = new File(fileStr);
			if (bitmapFile.exists()) {

				FileInputStream in = new FileInputStream(fileStr);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			}

		} catch (Exception ex) {
			// Returns null on a read error; a file that exists but cannot be decoded yields
			// decodeStream's null result.
			return null;
		}
		return null;
	}

}
