/*
 * Turns field survey data into export files and supplies the helpers those exports rely on.
 * Callers pass a list of String[] rows, one per station, whose fixed indexes carry the station id
 * (2), latitude (5), longitude (6), photo path (3), remarks (9), RMR value (27) and the ratings
 * and inputs, and each exporter walks that list in order. For every station the exporters open the
 * shared static ProjectDatabase, read its discontinuity sets and close it again, then draw charts
 * with createDiscChart and createPoleChart into bitmaps that are compressed and embedded.
 * createKmz zips a KML with its images, createKml writes a standalone KML, createPdfReport builds
 * a paged PDF numbered through the static pageCount, and exportCsv writes station and
 * discontinuity tables. Smaller utilities check debug mode and connectivity, delete project files,
 * make random names and download a file whose path is recorded in the database.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import es.brinora.geostation_trial.R;

import com.pdfjet.A4;
import com.pdfjet.Border;
import com.pdfjet.Cell;
import com.pdfjet.CoreFont;
import com.pdfjet.Font;
import com.pdfjet.Image;
import com.pdfjet.PDF;
import com.pdfjet.Page;
import com.pdfjet.Table;
import com.pdfjet.TextBox;
import com.pdfjet.TextLine;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlSerializer;

public class ReportExporter {
	/**
	 * Running number of PDF pages after the cover, reset to 0 at the start of createPdfReport and
	 * incremented for each station, chart and table page; because it is static, every caller sees
	 * the count of the last report built.
	 */
	public static int pageCount;
	/**
	 * Reassigned to a fresh ProjectDatabase wherever data is needed; every use in this class
	 * follows the same open, query, close sequence, so no connection is held between calls.
	 */
	private static ProjectDatabase dbHelper;
	
	/**
	 * Looks up this app's own PackageInfo and reports whether the FLAG_DEBUGGABLE bit is set in
	 * its ApplicationInfo flags; if the lookup throws, pinfo stays null and the result is false.
	 */
	public static boolean isDebuggable(Activity ctx)
    {
        boolean debuggable = false;

        PackageInfo pinfo = null;
		try {
			// The numeric flags argument is passed through as is; only applicationInfo is read
			// from the result.
			pinfo = ctx.getPackageManager().getPackageInfo( ctx.getApplication().getPackageName(),16384);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        // The AND isolates the single debuggable bit, so other flags set on the app do not affect
        // the answer.
        if(pinfo != null && (pinfo.applicationInfo.flags &ApplicationInfo.FLAG_DEBUGGABLE)!=0)
        {
                debuggable=true;

        }
        return debuggable;
    }
	/**
	 * Checks whether a network is connected or connecting.
	 */
	private static boolean isNetworkAvailable(final Context cx) {
	    final ConnectivityManager connectivityManager = ((ConnectivityManager) cx.getSystemService(Context.CONNECTIVITY_SERVICE));
	    final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // A null active network means no interface at all; a network that is still connecting
	    // counts as available, so true here does not yet guarantee that traffic can flow.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Checks for an active Internet connection
	 */
	public static boolean hasInternetConnection(final Context cx) {
	    // The cheap local check runs first so no HTTP request is attempted when the device has no
	    // network. Android rejects network calls on the main thread with a runtime exception that
	    // the IOException catch below does not handle, so call this from a background thread.
	    if (isNetworkAvailable(cx)) {
	        try {
	            // A real request to a fixed host is what shows the network reaches the Internet,
	            // not just a local access point.
	            HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
	            urlc.setRequestProperty("User-Agent", "Test");
	            urlc.setRequestProperty("Connection", "close");
	            // Only the connect phase is limited to 1500 ms; no read timeout is set here, so
	            // waiting for the response code follows the connection's default.
	            urlc.setConnectTimeout(1500);
	            urlc.connect();
	            // Only status 200 counts as online; any other status code gives false.
	            return (urlc.getResponseCode() == 200);
	        } catch (IOException e) {
	            // Timeouts, unknown hosts and refused connections all arrive here as IOException,
	            // are logged and fall through to return false.
	            Log.e("", "Error checking internet connection", e);
	        }
	    } else {
	        Log.d("", "No network available!");
	    }
	    return false;
	}
	
	/**
	 * With a null prefix the whole project folder under extFilesDir is removed; with a prefix,
	 * only entries directly in that folder that the PrefixFileFilter accepts are deleted, and
	 * subfolders are not walked.
	 */
	public static void deleteFiles(String projectName,String prefix,File extFilesDir){
		
        	if(prefix==null){
        		// The trailing separator makes the path name the folder itself for the rm command.
        		String tmpPath = extFilesDir.toString()+File.separatorChar+projectName+File.separatorChar;
    			File tmpImgDir= new File(tmpPath);
    			if(tmpImgDir.exists()){
    			    // The recursive delete runs as an external rm process; exec returns as soon as
    			    // the process starts, so the folder may still exist when this method returns,
    			    // and a failure to start is ignored.
    			    Runtime run = Runtime.getRuntime();
    			    try {
    			        run.exec(new String[] {"rm", "-r", tmpPath});
    			    } catch (IOException e) {
    			    }
    			}
        	}
        	else
        	{
        	String tmpPath = extFilesDir.toString()+File.separatorChar+projectName;
			PrefixFileFilter filter =new PrefixFileFilter(prefix);
			File tmpImgDir= new File(tmpPath);
			// listFiles returns null when the folder is missing or is not a directory, which the
			// check below turns into a no-op.
			File[] files = tmpImgDir.listFiles(filter);
			System.out.println(Arrays.toString(files));
			if(files!=null){
				for(File file:files){
					// The boolean from delete is ignored, so a file that cannot be removed, or a
					// non-empty subfolder matching the prefix, is left in place without notice.
					file.delete();
				}
			}
			String tmpPattern = extFilesDir.toString()+File.separatorChar+projectName+File.separatorChar+prefix+"*.*";
        	}
	}
	
	/**
	 * Builds a string of len characters, each picked independently from the 62 letters and digits;
	 * len 0 or below gives an empty string. createKmz uses 8 characters for its temporary folder
	 * name, one of 62^8 possible names.
	 */
	public static String randomString( int len ) 
	 {
	   final char[] alphabet = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	   final int alphabetLength = alphabet.length;
	   StringBuilder sb = new StringBuilder();
	   Random r = new Random();
	   for ( int i = 0; i < len; i++ )
	   {
	    // nextInt(62) yields 0 to 61, so every index of the alphabet is reachable and none falls
	    // outside it.
	    sb.append( alphabet[r.nextInt( alphabetLength )] );
	   }
	   return sb.toString();
	 }
	
	//Download function
	public static int downloadFile(String url, String downloadFileName, String projectName, String addtnlInfo,Context ctx) {
		// Return codes: 1 when the file was saved and its path stored, 2 when url is null and the
		// stored map path for projectName and addtnlInfo is set to null, 3 when any IOException
		// occurs during download or write.
		if(url==null){
			dbHelper = new ProjectDatabase(ctx);
			dbHelper.open();
			dbHelper.updateGpsMap(projectName, addtnlInfo,null);
			dbHelper.close();
			return 2;
		}
		try {
			// The target is <external files dir>/<projectName>/<downloadFileName>; an existing
			// file of that name is replaced.
			File SDCardRoot = ctx.getExternalFilesDir(null);
			File file_dir = new File(SDCardRoot.getAbsolutePath() + File.separatorChar + projectName);
			//CHECK IF DIRECTORY EXISTS
			if (!file_dir.exists()) {
				// The mkdirs result is not checked; if the folder still cannot be made, opening
				// the output file throws FileNotFoundException, an IOException, and the method
				// returns 3.
				file_dir.mkdirs();
			}
			File file = null;
			//GET FILE
			URL urlObj = new URL(url);
			file = new File(file_dir, downloadFileName);
			long startTime = System.currentTimeMillis();                
			Log.d("DownloadManager", "download beginning");
			Log.d("DownloadManager", "download url:" + urlObj);
			Log.d("DownloadManager", "downloaded file name:"  +downloadFileName);
			/* Open a connection to that URL. */
			URLConnection ucon = urlObj.openConnection();
			/*
			* Define InputStreams to read from the URLConnection.
			*/
			Log.d("DownloadManager", "downloaded file size:"  +ucon.getContentLength());
			// getInputStream sends the request; an HTTP error status or an unreachable host throws
			// here and also ends in return code 3.
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			/*
			* Read bytes to the Buffer until there is nothing more to read(-1).
			*/
			ByteBuilder baf = new ByteBuilder(5000);  
			// Bytes are read one at a time through the buffered stream and collected in memory, so
			// the whole body must fit in RAM; the output file is opened only after reading has
			// finished, so a failed read leaves no partial file.
			int current = 0;
			try {
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}
			} finally {
				// The finally block closes the network stream even when a read throws.
				bis.close();
			}
			/* Write the collected bytes to the file. */
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baf.toByteArray());
			fos.flush();
			fos.close();
			// Elapsed time uses integer division by 1000, so a download under one second logs 0.
			Log.d("DownloadManager", "download ready in" + ((System.currentTimeMillis() - startTime) / 1000) + " sec");
			dbHelper = new ProjectDatabase(ctx);
			dbHelper.open();
			// The database row is updated only after the file was completely written and closed,
			// storing its absolute path against projectName and addtnlInfo.
			dbHelper.updateGpsMap(projectName, addtnlInfo,file.toString());
			dbHelper.close();
			return 1;
		} catch (IOException e) {
			Log.d("DownloadManager", "Error: " + e);
			return 3;
		}
	}

	
	/**
	 * Builds a KMZ archive: each row with a latitude becomes a placemark whose HTML description
	 * shows RMR, photo, remarks, a great-circle chart and a set table, and every file it
	 * references is written into a temporary folder, zipped to <external
	 * dir>/<report>/<report>.kmz and then deleted. It returns the archive, or null when external
	 * storage is missing or zipFiles reports failure, and wraps any exception from the building
	 * steps in a RuntimeException.
	 */
	public static File createKmz(ArrayList rectangleArray,
			String reportNameString, Context cx) {
		File file = cx.getExternalFilesDir(null);
		if(file!=null){
			// tmpDestdir is the report folder that receives the finished .kmz; it exists after the
			// mkdirs call below because that call also creates missing parent folders.
			String destinationDir = file.toString()+File.separatorChar+reportNameString;
			File tmpDestdir = new File(destinationDir);
			// A random 8-character subfolder keeps this export's working files apart from anything
			// else in the report folder, so the whole subfolder can be emptied and removed after
			// zipping.
			String imgDestinationDir = file.toString()+File.separatorChar+reportNameString+File.separatorChar+ randomString(8);
			File imgTmpDir = new File(imgDestinationDir);
			imgTmpDir.mkdirs();
			//kml/kmz creation
			XmlSerializer serializer = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			ArrayList<File> files =new ArrayList<File>();

		    try {

		        // setOutput must come before startDocument; the indentation feature is switched on
		        // before any tag is written, so the whole KML comes out indented.
		        serializer.setOutput(writer);
		        serializer.startDocument(null, null);
		        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
		        serializer.startTag("", "kml");
		        // The KML and extension namespaces are written as plain xmlns attributes on the
		        // root element rather than through namespace prefixes.
		        serializer.attribute("","xmlns", "http://www.opengis.net/kml/2.2");
		        serializer.attribute("","xmlns:gx", "http://www.google.com/kml/ext/2.2");
		        serializer.startTag("", "Document");
		        serializer.startTag("", "name");
		        String resourceName = cx.getResources().getString(R.string.report_title);
		        serializer.text(reportNameString + " "+resourceName);
		        serializer.endTag("", "name");
		        //Styles
		        serializer.startTag("", "Style");
				// One shared Style is declared here and every placemark points to it through
				// styleUrl; its icon href is the relative name marker.png, which resolves inside
				// the archive because that drawable is copied in after the loop.
				serializer.attribute("","id", "brinora");
				serializer.startTag("", "IconStyle");
				serializer.attribute("","id", "mystyle");
				serializer.startTag("", "Icon");
				serializer.startTag("", "href");
				serializer.text("marker.png");
				serializer.endTag("", "href");
				serializer.startTag("", "scale");
				serializer.text("1.0");
				serializer.endTag("", "scale");
				serializer.endTag("", "Icon");
				serializer.endTag("", "IconStyle");
				serializer.endTag("", "Style");
				int i=0;
				// Rows are processed in list order, and a row whose latitude at index 5 is null is
				// skipped entirely: no placemark, photo, chart or database query.
				while(i <  rectangleArray.size()){
					if(((String[]) rectangleArray.get(i))[5]!=null){
						//start picture to  file
						try {
							File imgFile;
							// A photo is exported only when index 3 holds a path.
							String imgAlturl = ((String[]) rectangleArray.get(i))[3];
							if (imgAlturl != null) {
								
							
							FileOutputStream fileOutput = null;
							// canWrite on the temporary folder guards file creation; if the folder
							// is not writable the photo is skipped without error.
							if (imgTmpDir.canWrite()) {
								// The photo is saved as <station id>.png, the same name the
								// description's img tag refers to.
								imgFile = new File(imgTmpDir,((String[]) rectangleArray.get(i))[2]
										+ ".png");
								fileOutput = new FileOutputStream(imgFile);
								try {
									// The photo is decoded scaled into a 300 by 300 box; if
									// loading returns null, compress throws and the catch below
									// logs it, so the station still gets its placemark.
									Bitmap imgBm = loadScaledBitmap(((String[]) rectangleArray.get(i))[3], 300, 300);
									imgBm.compress(Bitmap.CompressFormat.PNG, 90, fileOutput);
								} finally {
									// finally closes the output stream whether or not compression
									// succeeded; only a completed write reaches files.add.
									fileOutput.close();
								}
								files.add(imgFile);
								
							}
							}
						} catch (Exception e) {
							// Catching every exception here keeps one unreadable photo from
							// aborting the whole archive.
							e.printStackTrace();
							}
						//end picture to file
						//start disc chart
						dbHelper = new ProjectDatabase(cx);
								// The database is opened and closed per station, so each row reads
								// its own discontinuity orientations, keyed by project and station
								// id.
								dbHelper.open();
							String projectName = reportNameString;
							String pointId = ((String[]) rectangleArray.get(i))[2];
							// Each returned String[] is read as set id at 0, set type at 1 and the
							// two orientation values at 3 and 4.
							ArrayList dbData = dbHelper.getDiscontinuityOrientations(projectName,
									pointId);
							dbHelper.close();
							String discontinuityChart = ""; 
							String dataTable = "" ;
						
							// With no sets, both discontinuityChart and dataTable stay empty
							// strings and add nothing to the description.
							if(dbData.size()!=0)
							{
								
								try {
									FileOutputStream fileOutput =null;
									String discFile="";
									if (imgTmpDir.canWrite()) {
										// The chart file is <station id>disc.jpg, the name the
										// chart row's img src repeats.
										String discImg = ((String[]) rectangleArray.get(i))[2]+"disc.jpg";
										discFile = discImg;
										 File imgFile = new File(imgTmpDir,discImg);
										fileOutput = new FileOutputStream(imgFile);
										// chartSize 300 gives a 600 by 300 bitmap: the 300 px
										// stereonet plus a 300 px legend band on the right.
										Bitmap imgBm= createDiscChart(projectName,((String[]) rectangleArray.get(i))[2],300,dbData,cx);
										imgBm.compress(Bitmap.CompressFormat.JPEG, 90, fileOutput);
										fileOutput.close();
										files.add(imgFile);
										// The chart row is added to the description only after the
										// image was written and added to the archive list.
										discontinuityChart="<tr><td>"+cx.getResources().getString(R.string.report_disc_chart)+"</td></tr><tr><td colspan='3'><img src='"+discFile+"' width='450' /></td></tr>";
										
									}
									
								} catch (Exception e) {
									e.printStackTrace();
									}
								
									// The set table starts with a caption row and a header row;
									// each set then adds one row with its orientation shown as
									// value 3, a slash, then value 4, for example 120/45.
									dataTable = "<tr><td align='left' colspan='2'>"+cx.getResources().getString(R.string.report_disc_sets)+"</td></tr>"+
													"<tr><td align='left' colspan='2'>"+
													"<table cellpadding='3' border='1'>"+
													"<tr><td align='right'>"+cx.getResources().getString(R.string.report_set_id)+"</td><td align='right'>"+cx.getResources().getString(R.string.report_set_type)+"</td><td align='right'>"+cx.getResources().getString(R.string.report_set_orientation)+"</td></tr>";
												for(int j =0;j<dbData.size();j++){
													dataTable=dataTable+"<tr>"+
												"<td align='right'>"+((String[]) dbData.get(j))[0]+"</td>"+
												"<td align='right'>"+((String[]) dbData.get(j))[1]+"</td>"+
												"<td align='right'>"+((String[]) dbData.get(j))[3]+"/"+((String[]) dbData.get(j))[4]+"</td>"+
												"</tr>";	
													
												}
												// These closing tags end the nested table and the
												// cell opened above.
												dataTable=dataTable+
												"</table>"+
													"</td>";
							}
						
						//discontinuity table	stop					
						String metaDesc = "";
						// The remarks row appears only when index 9 is not null.
						if(((String[]) rectangleArray.get(i))[9]!=null){
							String metaString = cx.getResources().getString(R.string.kml_remarks);
							 metaDesc = "<tr><td valign='top'>"+metaString+"</td><td valign='top'>"+((String[]) rectangleArray.get(i))[9]+"</td></tr>";
						}
						serializer.startTag("", "Placemark");
						// The placemark id is the station id, so station ids must differ within
						// the list for the ids to stay distinct.
						serializer.attribute("","id", ((String[]) rectangleArray.get(i))[2]);
						serializer.startTag("", "name");
						String markPlace = cx.getResources().getString(R.string.kml_project);
						String pointName = cx.getResources().getString(R.string.kml_station);
						// The name reads like "<project label> <report>, <station label> <id>",
						// using localized labels.
						serializer.text(markPlace+" "+reportNameString+ ", "+pointName+" " + ((String[]) rectangleArray.get(i))[2]);
						serializer.endTag("", "name");
						serializer.startTag("", "styleUrl");
						serializer.text("#brinora");
						serializer.endTag("", "styleUrl");
						serializer.startTag("", "description");
						
							// The description HTML refers to logo.png, background.png, <id>.png
							// and <id>disc.jpg by relative names, all of which sit beside the KML
							// inside the archive; index 27 is shown as the RMR value.
							serializer.text("<![CDATA[<html xmlns='http://www.w3.org/1999/xhtml'><head>"+
									"  <meta http-equiv='Content-Type' content='text/html; charset=iso-8859-1' />"+
									"<title>"+projectName+"</title>"+
									" <style type='text/css'>"+
									"  <!-- "+
									" body { "+
									" font-family:Verdana, Arial, Helvetica, sans-serif; "+
									" font-size: 12px; "+
									" } "+
									" --> </style></head><body background='background.png'><div align='center'>"+
									
									" <table cellspacing='3' cellpadding='3' border='0' width='450'>"+
									" <tr><td align='right' colspan='3'><a href='http://www.geosurvey.example'><img src='logo.png' width='70' /></a></td>"+
									" </tr><tr><td valign='top'>"+cx.getResources().getString(R.string.report_rmr)+"</td><td valign='top'>"+((String[]) rectangleArray.get(i))[27]+"</td></tr>"+
									"<tr><td valign='top'>"+cx.getResources().getString(R.string.report_photo)+"</td><td colspan='3'><img src='"
									+((String[]) rectangleArray.get(i))[2]+".png' /></td></tr>"
									+metaDesc
									+discontinuityChart
									+dataTable
									+"<tr><td align='right' colspan='3'><h5><a href='"+cx.getResources().getString(R.string.kml_link)+"'> "+cx.getResources().getString(R.string.made_with)+" "+cx.getResources().getString(R.string.app_name)+"</a></h5></td> </tr>"+
									"</table></div></body></html>");
						serializer.endTag("", "description");
						serializer.startTag("", "Point");
						serializer.startTag("", "coordinates");
						// KML expects longitude, latitude, altitude, so index 6 comes before index
						// 5 and altitude is fixed at 0, giving for example "-3.70,40.41,0".
						serializer.text(((String[]) rectangleArray.get(i))[6] +","+((String[]) rectangleArray.get(i))[5]+",0");
						serializer.endTag("", "coordinates");
						serializer.endTag("", "Point");
						serializer.endTag("", "Placemark");
											
						}
						// END PLACEMARK
					
					i++;
				}
				// These close the Document and kml elements opened before the loop, and
				// endDocument flushes everything into the StringWriter.
				serializer.endTag("", "Document");
				serializer.endTag("", "kml");
				serializer.endDocument();
				File storeFile = null;
				 // The KML is written only when the report folder is writable; it goes into the
				 // temporary folder so the zip picks it up along with the images.
				 if (tmpDestdir.canWrite()) {
					 String fileName = reportNameString+".kml";
	
		            storeFile = new File(imgTmpDir, fileName);
		            FileOutputStream kmlOut = null;
					try {
						kmlOut = new FileOutputStream(storeFile);
					} catch (FileNotFoundException e2) {
						e2.printStackTrace();
					}
		            try {
						// getBytes encodes the KML text with the platform default charset.
						kmlOut.write(writer.toString().getBytes());
						files.add(storeFile);
						// The three drawables referenced by relative name in the style and the
						// descriptions are copied in as PNGs so the archive is self-contained.
						files.add(saveResourceAsPng(cx,"logo", imgTmpDir));
						files.add(saveResourceAsPng(cx,"background", imgTmpDir));
						files.add(saveResourceAsPng(cx,"marker", imgTmpDir));
					} catch (IOException e1) {
						e1.printStackTrace();
					}
		            try {
						kmlOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				 }
				 // ZipCompressor takes plain path strings, so the collected File objects are
				 // converted in list order.
				 String[] outputArr = new String[files.size()];
				 for(int v=0; v<files.size();v++) {
					 outputArr[v] = files.get(v).toString();
				 }
				 // The archive is named after the report and placed in the report folder, outside
				 // the temporary folder that is deleted next.
				 ZipCompressor archive = new ZipCompressor(outputArr,new File(tmpDestdir,reportNameString + ".kmz").toString());
					
				 boolean zipped = archive.zipFiles();
				 // Cleanup deletes each file and then the folder; this works because the temporary
				 // folder only receives plain files, and File.delete cannot remove a non-empty
				 // folder.
				 if(imgTmpDir.isDirectory()){
						String[] children = imgTmpDir.list();
						for (int s = 0; s < children.length; s++) {
							new File(imgTmpDir, children[s]).delete();
						}
						imgTmpDir.delete();
					}
				// The returned File is the archive path only when zipFiles returned true.
				return zipped ? new File(tmpDestdir,reportNameString + ".kmz") : null;
			} catch (Exception e) {
				// Checked exceptions from the serializer or the file writes are rethrown
				// unchecked, so callers get a RuntimeException rather than null.
				throw new RuntimeException(e);
			}
		}
		else
		{
			// getExternalFilesDir returned null, meaning shared storage is not available, so no
			// files are written.
			Log.e("NO SD CARD", "mounted");
			return null;
		}
		
		         
	}
	/**
	 * Resolves a drawable by name at run time, decodes it and writes it as <name>.png into
	 * imgTmpDir. The File is returned whether or not writing succeeded, because failures are only
	 * logged.
	 */
	private static File saveResourceAsPng(Context cx,String pngName, File imgTmpDir ){

         // getIdentifier lets callers pass a plain name such as "logo" instead of a compile-time R
         // constant.
         int resourceId = cx.getResources().getIdentifier(
        		 pngName, "drawable",
                        cx.getPackageName());
   	    
		 File f = new File(imgTmpDir,pngName+".png");
		 FileOutputStream outStream;
		    Bitmap bm = BitmapFactory.decodeResource(cx.getResources(), resourceId);
		try{
		    	outStream = new FileOutputStream(f);
		    // PNG is lossless, so the quality value 90 has no effect on the output.
		    bm.compress(Bitmap.CompressFormat.PNG, 90, outStream);
		    outStream.close();
         }catch (Exception e) {
				e.printStackTrace();
                    }
		    return f;
	}
	

	/**
	 * Writes a standalone KML with the same placemark layout as createKmz but bundles no files:
	 * the icon, background and logo are absolute web addresses, there is no chart image, and the
	 * remarks row is always present. The file goes to <external dir>/<report>/<report>.kml and is
	 * returned; null comes back when storage is missing or the report folder is not writable, and
	 * exceptions are wrapped in RuntimeException.
	 */
	@SuppressWarnings("null")
	public static File createKml(ArrayList rectangleArray,String reportNameString, Context cx) {
		File filename = null;
		File file =cx.getExternalFilesDir(null);
		if(file==null){
			Log.e("NO SD CARD", "mounted");
			return null;
		}
		// The report folder is not created here; if it does not exist, canWrite below is false and
		// null is returned.
		String destinationDir = file.toString()+File.separatorChar+reportNameString;
		File tmpDestdir = new File(destinationDir);
		
		//kml creation
			XmlSerializer serializer = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			ArrayList<File> files =new ArrayList<File>();

		    try {

		        serializer.setOutput(writer);
		        serializer.startDocument(null, null);
		        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
		        serializer.startTag("", "kml");
		        serializer.attribute("","xmlns", "http://www.opengis.net/kml/2.2");
		        serializer.attribute("","xmlns:gx", "http://www.google.com/kml/ext/2.2");
		        serializer.startTag("", "Document");
		        serializer.startTag("", "name");
		        String resourceName = cx.getResources().getString(R.string.report_title);
		        serializer.text(reportNameString + " "+resourceName);
		        serializer.endTag("", "name");
		        //Styles
		        serializer.startTag("", "Style");
				serializer.attribute("","id", "brinora");
				serializer.startTag("", "IconStyle");
				serializer.attribute("","id", "mystyle");
				serializer.startTag("", "Icon");
				serializer.startTag("", "href");
				// An absolute address is used for the icon because a plain .kml file has no
				// archive beside it to hold a marker image.
				serializer.text("http://www.geosurvey.example/Apps/Images/RMR_MAP/kmlmarker.png");
				serializer.endTag("", "href");
				serializer.startTag("", "scale");
				serializer.text("1.0");
				serializer.endTag("", "scale");
				serializer.endTag("", "Icon");
				serializer.endTag("", "IconStyle");
				serializer.endTag("", "Style");
				int i=0;
				while(i <  rectangleArray.size()){
					// As in createKmz, rows without a latitude at index 5 produce no placemark and
					// no database query.
					if(((String[]) rectangleArray.get(i))[5]!=null){
						
						//discontinuity table		
						dbHelper = new ProjectDatabase(cx);
								dbHelper.open();
								String projectName = reportNameString;
								String pointId = ((String[]) rectangleArray.get(i))[2];
							ArrayList dbData = dbHelper.getDiscontinuityOrientations(projectName,
									pointId);
							dbHelper.close();
							String dataTable = "" ;
							// The set table HTML is built exactly as in createKmz, one row per set
							// with values 3 and 4 joined by a slash.
							if(dbData.size()!=0)
							{
								
									dataTable = "<tr><td align='left' colspan='2'>"+cx.getResources().getString(R.string.report_disc_sets)+"</td></tr>"+
													"<tr><td align='left' colspan='2'>"+
													"<table cellpadding='3' border='1'>"+
													"<tr><td align='right'>"+cx.getResources().getString(R.string.report_set_id)+"</td><td align='right'>"+cx.getResources().getString(R.string.report_set_type)+"</td><td align='right'>"+cx.getResources().getString(R.string.report_set_orientation)+"</td></tr>";
												for(int j =0;j<dbData.size();j++){
													dataTable=dataTable+"<tr>"+
												"<td align='right'>"+((String[]) dbData.get(j))[0]+"</td>"+
												"<td align='right'>"+((String[]) dbData.get(j))[1]+"</td>"+
												"<td align='right'>"+((String[]) dbData.get(j))[3]+"/"+((String[]) dbData.get(j))[4]+"</td>"+
												"</tr>";	
													
												}
												dataTable=dataTable+
												"</table>"+
													"</td>";
							}
						
						//discontinuity table	stop					
						String metaDesc = "";
						// Here index 9 is inserted as raw text; when it is null, the remarks row
						// shows an empty cell.
						if(((String[]) rectangleArray.get(i))[9]!=null){
							 metaDesc = ((String[]) rectangleArray.get(i))[9];
						}
						// The placemark id, name, styleUrl and coordinate order follow createKmz,
						// with longitude before latitude.
						serializer.startTag("", "Placemark");
						serializer.attribute("","id", ((String[]) rectangleArray.get(i))[2]);
						serializer.startTag("", "name");
						String markerName = cx.getResources().getString(R.string.kml_project);
						String pointName = cx.getResources().getString(R.string.kml_station);
						serializer.text(markerName +" "+reportNameString+ ", "+pointName+" " + ((String[]) rectangleArray.get(i))[2]);
						serializer.endTag("", "name");
						serializer.startTag("", "styleUrl");
						serializer.text("#brinora");
						serializer.endTag("", "styleUrl");
						serializer.startTag("", "description");
						
							// Background and logo come from absolute addresses for the same reason
							// as the icon.
							serializer.text("<![CDATA[<html xmlns='http://www.w3.org/1999/xhtml'><head>"+
									"  <meta http-equiv='Content-Type' content='text/html; charset=iso-8859-1' />"+
									"<title>"+projectName+"</title>"+
									" <style type='text/css'>"+
									"  <!-- "+
									" body { "+
									" font-family:Verdana, Arial, Helvetica, sans-serif; "+
									" font-size: 12px; "+
									" } "+
									" --> </style></head><body background='http://www.geosurvey.example/Apps/Images/RMR_MAP/background.png'><div align='center'>"+
									
									" <table cellspacing='3' cellpadding='3' border='0'>"+
									" <tr><td align='right' colspan='2'><a href='http://www.geosurvey.example'><img src='http://www.geosurvey.example/Apps/Images/RMR_MAP/logo.png' alt='GeoSurvey' width='70'/></a></td>"+
									" </tr><tr><td valign='top'>"+cx.getResources().getString(R.string.report_rmr)+"</td><td valign='top'>"+((String[]) rectangleArray.get(i))[27]+"</td></tr>"+
									"<tr><td valign='top'>"+cx.getResources().getString(R.string.kml_remarks)+"</td><td valign='top'>"+metaDesc+"</td></tr>"
									+dataTable+
									"<tr><td align='right' colspan='2'><h5><a href='"+cx.getResources().getString(R.string.kml_link)+"'> "+cx.getResources().getString(R.string.made_with)+" "+cx.getResources().getString(R.string.app_name)+"</a></h5></td> </tr>"+
									"</table></div></body></html>");
						serializer.endTag("", "description");
						serializer.startTag("", "Point");
						serializer.startTag("", "coordinates");
						serializer.text(((String[]) rectangleArray.get(i))[6] +","+((String[]) rectangleArray.get(i))[5]+",0");
						serializer.endTag("", "coordinates");
						serializer.endTag("", "Point");
						serializer.endTag("", "Placemark");
						
						// END PLACEMARK
					}
					
					i++;
				}
				serializer.endTag("", "Document");
				serializer.endTag("", "kml");
				serializer.endDocument();
				
				 // The KML is written directly into the report folder, and its path is what the
				 // method returns.
				 if (tmpDestdir.canWrite()) {
					 String fileName = reportNameString+".kml";
		            
		            File storeFile = new File(tmpDestdir, fileName);
		            // filename is set before the write, so a non-null return means the folder was
		            // writable, not that every byte was written.
		            filename=storeFile;
		            FileOutputStream kmlOut = null;
					try {
						kmlOut = new FileOutputStream(storeFile);
					} catch (FileNotFoundException e2) {
						e2.printStackTrace();
					}
		            try {
						kmlOut.write(writer.toString().getBytes());
						
					} catch (IOException e1) {
						e1.printStackTrace();
					}
		            try {
						kmlOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		            
				 }
				return filename;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		

	}
	
		
	/**
	 * Draws a stereonet of great circles, one per discontinuity set, on a (chartSize + 300) by
	 * chartSize bitmap, with the square plot on the left and a legend band on the right. For each
	 * set the canvas is turned by value 3 about the centre, and a circle is fitted through three
	 * points: the left rim, a point raised by (1 - dip/90) of the radius, and the right rim. Its
	 * arc is drawn before the turn is undone. Faint credit text is drawn across the centre last.
	 */
	public static Bitmap createDiscChart(final String projectName,
			final String pointId, final int chartSize,final ArrayList dgData,final	 Context cx) {
		// inc is the vertical step between legend entries, in pixels.
		final int inc = 25;//height of legend rec
		final Bitmap chart = Bitmap.createBitmap(chartSize+300,//add space for legend
				chartSize, Bitmap.Config.ARGB_8888);
		chart.setDensity(400);
		Canvas canvas = new Canvas(chart);		       
		canvas.setDensity(400);
		canvas.setBitmap(chart);
		
		// 40 px are left around the plot for labels: chartSize 300 gives radius 110, and 360 gives
		// 140.
		final int radius = (chartSize-80)/2;
		Paint paint = new Paint();
		final float centerX = chartSize / 2f;
		final float centerY = chartSize / 2f;

		// --- Colors ---
		canvas.drawColor(Color.WHITE);
		//axis//
		Paint paint_axis=new Paint(paint);
		paint_axis.setColor(Color.BLACK);
		// Sizes are given for a 480 px reference width and scaled by scaleToDensity; at chartSize
		// 300 an offset of 10 becomes 9.375 px, and the axes extend that far past the rim.
		final float ax_offset=scaleToDensity(10,chartSize);
		canvas.drawLine(chartSize/2f,chartSize/2f - radius - ax_offset, 
						chartSize/2f, chartSize/2f + radius+ax_offset,
						paint_axis);
		canvas.drawLine(chartSize/2f-radius-ax_offset, chartSize/2f, 
				chartSize/2f + radius+ax_offset, chartSize/2f,
				paint_axis);
		Paint textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(2);
		textPaint.setTextAlign(Align.CENTER);
		// 16 scales to 15 px at chartSize 300. N sits above the top end with its baseline raised
		// by the descent, while S hangs below the bottom end by subtracting the negative ascent; W
		// and E are pushed sideways by a further scaled 10.
		textPaint.setTextSize(scaleToDensity(16, chartSize)); //magic numbers
		//N//
		canvas.drawText("N", chartSize/2f,
				(chartSize/2f - radius - ax_offset)-textPaint.descent(),textPaint);
		//S
		canvas.drawText("S", chartSize/2f,
				(chartSize/2f + radius + ax_offset)-textPaint.ascent(),textPaint);
		//W
		canvas.drawText("W",
				(chartSize/2f - radius - ax_offset) - scaleToDensity(10, chartSize), //magic numbers
				chartSize/2f+textPaint.descent(),textPaint);
		//E//
		canvas.drawText("E",
				(chartSize/2f + radius + ax_offset) + scaleToDensity(10, chartSize),//magic numbers
				chartSize/2f+textPaint.descent(),textPaint);
		//end axis
		Paint circlePaint = new Paint(paint);
		circlePaint.setColor(Color.BLACK);
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.STROKE);
		// --- circle ---
		canvas.drawCircle(centerX, centerY,radius, circlePaint);
		// Only the last width and colour set here remain in effect; inside the loop the colour is
		// replaced for each set.
		circlePaint.setStrokeWidth(5);
		circlePaint.setColor(Color.GREEN);	
		circlePaint.setColor(Color.RED);
		circlePaint.setColor(Color.CYAN);
		
		circlePaint.setStrokeWidth(2);
		circlePaint.setColor(Color.MAGENTA);
		// colours of the great circles and their legend entries
		int[] col = {-65536, -33024, -256, -16711936, -16776961, -11861886, -7405313, -14513374, -65281, -47872,
				-5103070, -16711681, -8388652, -7722014, -5952982, -2180985, -10510688, -8388864, -2987746, -32944,
				-10185235, -2354116, -16711681, -16777077, -16741493, -4684277, -16751616, -7667573, -11179217, -29696,
				-6737204, -7667712, -1468806, -7357297, -12042869, -13676721, -16724271, -7077677, -60269, -16728065,
				-9868951, -9868951, -14774017, -5103070, -14513374, -65281, -10496, -2448096, -16744448, -5374161,
				-38476, -3318692, -11861886, -8586240, -5383962, -1015680, -7278960, -18751, -24454, -14634326,
				-7876870, -5192482, -16711936, -13447886, -65281, -8388608, -10039894, -16777011, -4565549, -7114533,
				-12799119, -8689426, -16713062, -12004916, -3730043, -16777088, -8355840, -9728477, -23296, -47872,
				-2461482, -6751336, -5247250, -2396013, -3308225, -16181, -2252579, -5185306, -8388480, -65536,
				-4419697, -12490271, -7650029, -360334, -744352, -13726889, -6270419, -4144960, -7876885, -9807155,
				-9404272, -16711809, -12156236, -2968436, -16744320, -2572328, -40121, -12525360, -1146130, -6632142};
		// x indexes the sets; rectR and trectHei hold the top and bottom of the current legend
		// swatch.
		int x = 0;
		int trectHei = 40;
		int rectR = 0;
		//
		while (x < dgData.size()) {
			int color;
			// fall back when there are more discontinuities than colours
			try {
				// col supplies one colour per set in order; past its last entry the catch picks a
				// random entry, so later sets may repeat a colour.
				color = col[x];
			} catch (ArrayIndexOutOfBoundsException ae) {
				color = col[(int) (Math.random() * col.length)];
				ae.printStackTrace();
			}
			circlePaint.setColor(color);
			// get the three plot points of the great circle
			float rotVal=Float.valueOf(((String[]) dgData.get(x))[3]);
			float dipVal=Float.valueOf(((String[]) dgData.get(x))[4]);
			// Turning the canvas lets every circle be computed in a fixed east–west frame; the
			// rotation about the centre puts it at its azimuth.
			canvas.rotate(rotVal, chartSize/2f, chartSize/2f);
			double dipLim = 89.89;
			float[] sp = new float[2];
			float[] ep = new float[2];
			float[] cp = new float[2];
			// The start and end points lie on the rim at the far left and far right of the
			// horizontal diameter.
			sp[0] = centerX-radius;
			
			sp[1] = centerY;
			
			cp[0] = centerX;
			// The middle point moves from the top of the rim at dip 0 to the centre at dip 90;
			// with radius 110 and centre 150, dip 45 gives y 95.
			cp[1] = centerY-(1-dipVal/90)*radius;
			ep[0] = centerX+radius;
			ep[1] = centerY;
			// fitCircle's result is read below as centre x, centre y and radius, and
			// computeDipAngles supplies the start and sweep passed to drawArc.
			float[] circle = GeoMath.fitCircle(sp, cp, ep);
			float[] angles=GeoMath.computeDipAngles(sp, ep, circle);
			// an almost vertical plane is drawn as a straight line
			if (dipVal >= dipLim) {
				// From dip 89.89 upward the three points are nearly in a line and the fitted
				// circle would grow without limit, so a straight diameter is drawn instead.
				canvas.drawLine(sp[0], sp[1], ep[0], ep[1],circlePaint);
				
			} else {
				// The arc's bounding square is the fitted centre plus or minus its radius;
				// useCenter is false, so only the curve is stroked.
				canvas.drawArc(new RectF(circle[0] - circle[2], // left
						circle[1] - circle[2], // top
						circle[0] + circle[2], // right
						circle[1] + circle[2]), // bottom
						angles[0], // start
						angles[1],  // sweep
						false, circlePaint);
				
			}
			// Undoing the turn before the legend keeps the legend and the next set in the
			// unrotated frame.
			canvas.rotate(-rotVal, chartSize/2f, chartSize/2f);

			//the legend
			Paint recPaint = new Paint();
			recPaint.setColor(color);
			// Text settings are reset on each pass; 10 scales to 9.375 px at chartSize 300.
			textPaint.setTextSize(scaleToDensity(10, chartSize));
			textPaint.setTextAlign(Align.LEFT);
			
			// Swatch n spans y 20 + 25n to 40 + 25n, so the first covers 20 to 40 and the second
			// 45 to 65; each is 20 px square and starts 5 px right of the plot.
			rectR = rectR + 20;
			canvas.drawRect(new Rect(chartSize+5, rectR,chartSize+25, trectHei), recPaint);
			// The set id and type are drawn beside the swatch on baseline 35 + 25n, at x offsets
			// 35 and 75 from the plot edge.
			canvas.drawText(((String[]) dgData.get(x))[0], chartSize + 35,
					x * inc + 35, textPaint);
			canvas.drawText(((String[]) dgData.get(x))[1], chartSize + 75,
					x * inc + 35, textPaint);
			x++;//next discontinuity
			rectR = rectR + 5;
			trectHei = trectHei + inc;

		}
		//center text
		
		Paint centerTextPaint = new Paint();
		// Alpha 0x33 on black makes the credit text faint so it does not hide the circles beneath
		// it.
		centerTextPaint.setColor(0x33000000);
		centerTextPaint.setAntiAlias(true);
		centerTextPaint.setStrokeWidth(2);
		centerTextPaint.setTextAlign(Align.CENTER);
		centerTextPaint.setTextSize(scaleToDensity(27, chartSize)); //magic numbers
		String[] title = {cx.getString(R.string.made_with),
				cx.getString(R.string.app_name)};
		// The two lines sit 10 px above and 30 px below the centre.
		canvas.drawText(title[0] , chartSize/2f,chartSize/2f-10,centerTextPaint);

		canvas.drawText(title[1] , chartSize/2f,chartSize/2f+30,centerTextPaint);


		//END CENTER TEXT
		return chart;
	}
	
	/**
	 * A page-sized bitmap (A4.PORTRAIT width x height) holding faint text turned 55° counter-clockwise
	 * about the bottom-left corner. It is used as a watermark across the whole page.
	 */
	public static Bitmap createWatermarkBitmap(String compText,
	Context cx){
		// The bitmap has one pixel per PDF unit of an A4 portrait page, so placing it at the page
		// origin covers the whole page.
		Bitmap chart = Bitmap.createBitmap((int)A4.PORTRAIT[0],
				(int)A4.PORTRAIT[1], Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(chart);	
		canvas.setBitmap(chart);
		final int width = (int)A4.PORTRAIT[0];
		final int height = (int)A4.PORTRAIT[1];
		Paint compPaint = new Paint();
		compPaint.setColor(0x33000000);
		compPaint.setAntiAlias(true);
		compPaint.setStrokeWidth(2);
		compPaint.setTextSize(scaleToDensity(25, width));
		Log.e("heigth",height+" "+A4.PORTRAIT[1]+"---"+width+" "+A4.PORTRAIT[0]);
		// The rotation pivot is the bottom-left corner, so text starting near the bottom runs
		// diagonally up across the page.
		canvas.rotate(-55,0,height);
		
		canvas.drawText(compText , 160,height-40,compPaint);
		
		return chart;
	}
	/**
	 * Draws a pole plot with the same frame and legend layout as createDiscChart. For every set p,
	 * each measurement q is turned by its value 2 about the centre and plotted as a dot on the
	 * vertical line below the centre, at dip/90 of the radius. Every set needs at least one
	 * measurement, since its legend label is read from dgData[p][0], and one colour is taken from
	 * col per set, by index.
	 */
	public static Bitmap createPoleChart(final String projectName,
			final String pointId, final int chartSize,final String[][][] dgData,final Context cx) {
				final int inc = 25;// height of legend rec
				final Bitmap chart = Bitmap.createBitmap(
						chartSize + 300,
						chartSize, Bitmap.Config.ARGB_8888);
				chart.setDensity(400);
				Canvas canvas = new Canvas(chart);
				canvas.setDensity(400);
				canvas.setBitmap(chart);
				// Same margin rule as createDiscChart: chartSize 360 gives radius 140.
				final int radius = (chartSize - 80) / 2;
				Paint paint = new Paint();
				final float centerX = chartSize / 2f;
				final float centerY = chartSize / 2f;
				// --- Colors ---
				canvas.drawColor(Color.WHITE);
				// axis//
				Paint paint_axis = new Paint(paint);
				paint_axis.setColor(Color.BLACK);
				final float ax_offset = scaleToDensity(10, chartSize);
				// centerX and centerY are equal because the plot area is square, so centerX also
				// serves as a vertical coordinate here.
				canvas.drawLine(chartSize / 2f,centerX - radius - ax_offset, 
								chartSize / 2f,centerX + radius + ax_offset,
								paint_axis);
				canvas.drawLine(centerX - radius - ax_offset, chartSize / 2f,
								chartSize / 2f + radius + ax_offset, chartSize / 2f,
								paint_axis);
				Paint textPaint = new Paint();
				textPaint.setColor(Color.BLACK);
				textPaint.setAntiAlias(true);
				textPaint.setStrokeWidth(2);
				textPaint.setTextAlign(Align.CENTER);
				textPaint.setTextSize(scaleToDensity(16, chartSize));
				// N//
				canvas.drawText("N",centerX,(centerX - radius - ax_offset) - textPaint.descent(), textPaint);
				// S
				canvas.drawText("S", centerX,(centerX + radius + ax_offset) - textPaint.ascent(), textPaint);
				// W
				canvas.drawText("W",
						(centerX - radius - ax_offset) - scaleToDensity(10, chartSize),// magic numbers
						centerX + textPaint.descent(), textPaint);
				// E//
				canvas.drawText("E",
						(centerX + radius + ax_offset)+ scaleToDensity(10, chartSize),// magic numbers
						centerX + textPaint.descent(), textPaint);
				// end axis
				
				Paint circlePaint = new Paint(paint);
				circlePaint.setColor(Color.BLACK);
				circlePaint.setAntiAlias(true);
				circlePaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(centerX, centerY, radius,
						circlePaint);
				
				circlePaint.setStrokeWidth(5);
				circlePaint.setColor(Color.GREEN);
				circlePaint.setColor(Color.RED);
				circlePaint.setColor(Color.CYAN);
				circlePaint.setStrokeWidth(2);
				circlePaint.setColor(Color.MAGENTA);
				// colours of the pole sets and their legend entries
				int[] col = {-65536, -33024, -256, -16711936, -16776961, -11861886, -7405313, -14513374, -65281, -47872,
						-5103070, -16711681, -8388652, -7722014, -5952982, -2180985, -10510688, -8388864, -2987746, -32944,
						-10185235, -2354116, -16711681, -16777077, -16741493, -4684277, -16751616, -7667573, -11179217, -29696,
						-6737204, -7667712, -1468806, -7357297, -12042869, -13676721, -16724271, -7077677, -60269, -16728065,
						-9868951, -9868951, -14774017, -5103070, -14513374, -65281, -10496, -2448096, -16744448, -5374161,
						-38476, -3318692, -11861886, -8586240, -5383962, -1015680, -7278960, -18751, -24454, -14634326,
						-7876870, -5192482, -16711936, -13447886, -65281, -8388608, -10039894, -16777011, -4565549, -7114533,
						-12799119, -8689426, -16713062, -12004916, -3730043, -16777088, -8355840, -9728477, -23296, -47872,
						-2461482, -6751336, -5247250, -2396013, -3308225, -16181, -2252579, -5185306, -8388480, -65536,
						-4419697, -12490271, -7650029, -360334, -744352, -13726889, -6270419, -4144960, -7876885, -9807155,
						-9404272, -16711809, -12156236, -2968436, -16744320, -2572328, -40121, -12525360, -1146130, -6632142};
	
				int trectHei = 40;
				int rectR = 0;
				// drawPoint uses the stroke width as the dot size, so poles show as 3 px dots.
				circlePaint.setStrokeWidth(3);
				Paint recPaint = new Paint();
				textPaint.setTextSize(scaleToDensity(10, chartSize));
				textPaint.setTextAlign(Align.LEFT);
				for(int p=0; p < dgData.length;p++)
				{
					
					circlePaint.setColor(col[p]);
					for(int q=0;q<dgData[p].length;q++)
					{
						float rotVal=Float.valueOf(dgData[p][q][2]);
						float dipVal=Float.valueOf(dgData[p][q][3]);
						canvas.rotate(rotVal, chartSize/2f, chartSize/2f);
						// mp runs from -1 at dip 0 to 0 at dip 90.
						float mp=	(dipVal/90)-1;
						Log.e("poles",dipVal+" -  "+mp*radius+" -  "+centerY);
						float[] pp = new float[2];
						pp[0] = centerX; 
						// This works out to centerY + (dip/90) * radius: with radius 140 and
						// centre 180, before rotation dip 0 sits at the centre, dip 45 at y 250
						// and dip 90 on the rim at y 320.
						pp[1] = mp*radius  +centerY+radius;
						canvas.drawPoint(pp[0], pp[1], circlePaint);					
						// Undoing the turn after every pole keeps the next pole independent of
						// this one's azimuth.
						canvas.rotate(-rotVal,chartSize/2f,chartSize/2f);
					}
					recPaint.setColor(col[p]);

					rectR = rectR + 20;
					canvas.drawRect(new Rect(chartSize + 5, rectR, chartSize + 25, trectHei), recPaint);
					// Legend entries use values 0 and 1 of the set's first measurement, on the
					// same 25 px grid as createDiscChart.
					canvas.drawText(dgData[p][0][0], chartSize + 35, 35+p*inc, textPaint);//disc
					canvas.drawText(dgData[p][0][1], chartSize + 75, 35+p*inc, textPaint);//orientation disc
					rectR = rectR + 5;
					trectHei = trectHei + inc;
					
					
				}
				Paint centerTextPaint = new Paint();
				centerTextPaint.setColor(0x33000000);
				centerTextPaint.setAntiAlias(true);
				centerTextPaint.setStrokeWidth(2);
				centerTextPaint.setTextAlign(Align.CENTER);
				centerTextPaint.setTextSize(scaleToDensity(27, chartSize)); //magic numbers
				String[] title = {cx.getString(R.string.made_with),
						cx.getString(R.string.app_name)};
				canvas.drawText(title[0] , chartSize/2f,chartSize/2f-10,centerTextPaint);

				canvas.drawText(title[1] , chartSize/2f,chartSize/2f+30,centerTextPaint);
				return chart;
			}//END createPoleChart
	
	/**
	 * Scales a size given for a 480 px wide canvas to the given canvas width.
	 */
	private static float scaleToDensity(float dpValue, int canvasWidth) {
		// The result is dpValue * width / 480 * 1.5; at width 360 a value of 16 becomes 18, and at
		// 480 it becomes 24.
		float multiplier = ((float)canvasWidth)/480;
				return dpValue * multiplier * 1.5f;
	
		}
	

	/**
	 * Builds the PDF report. A cover page lists the stations that have an RMR value. Each such
	 * station then gets a detail page with location, address, rating table, remarks, map and
	 * photo, and, when it has discontinuity sets, a chart page plus table sheets that continue
	 * over as many pages as needed. The file is returned, or null when storage is missing, no
	 * station has an RMR value, or the document fails to finish.
	 */
	public static File createPdfReport(ArrayList rectangleArray,String reportName,
			String fileName, Context ct) {
		// pageCount starts at 0, so the first station page is numbered 1; the cover carries no
		// number.
		pageCount=0;
		File pdfFile = null;
		String markersAvailable ="";
		int nomarkers =0;
		// Rows without an RMR value at index 27 are counted and left out; the rest are listed for
		// the cover as "S1 ,  S3 ,  ", with a trailing separator.
		for(int w=0; w <rectangleArray.size(); w++)
		{
			if(((String[]) rectangleArray.get(w))[27]==null){
				nomarkers++;
			}
			else
			{
				markersAvailable = markersAvailable + ((String[]) rectangleArray.get(w))[2]+" ,  ";
			}
		}
		
			// Storage is checked after counting but before any folder or file is made.
			if(ct.getExternalFilesDir(null)==null){
				Log.e("NO SD CARD", "mounted");
				return null;
			}
			int arrsize = rectangleArray.size();
			int markers = arrsize - nomarkers;
			// At least one station must have an RMR value; otherwise the else branch shows a toast
			// and returns null.
			if(markers>0){
			File file =ct.getExternalFilesDir(null);
			String path = file.toString()+File.separatorChar+reportName;
			// The report folder is created if missing, and <fileName>.pdf inside it replaces any
			// existing file.
			File tmpDir= new File(path);
			if(!tmpDir.exists()){
					tmpDir.mkdirs();
				}
			//destination file creation
				pdfFile = new File(tmpDir, fileName + ".pdf");

				FileOutputStream pdfStream = null;
				try {
					pdfStream = new FileOutputStream(pdfFile);
					// The PDF object writes into pdfStream, which stays open until the flush at
					// the end.
					PDF pdf = new PDF(pdfStream);

				Page page = null;
				// Failures while drawing the cover are only logged; station pages are still added.
				try {
					page = new Page(pdf, A4.PORTRAIT);
	
				Font titleFont = new Font(pdf, CoreFont.HELVETICA_BOLD);
				titleFont.setSize(21.0);
				Font sectionFont = new Font(pdf, CoreFont.HELVETICA_BOLD);
				sectionFont.setSize(42.0);
				Font textFont = new Font(pdf, CoreFont.HELVETICA);
				textFont.setSize(11.0);
				Font logFont =new Font(pdf, CoreFont.HELVETICA);
				logFont.setSize(10.0);
				
				TextLine title = new TextLine(titleFont);

				title.setText( ct.getString(R.string.report_title));
				title.setPosition(45.0, 50.0);
				title.drawOn(page);
					
			
				TextLine area =new TextLine(textFont);
				String areaStr =ct.getString(R.string.report_project)+" ";
				area.setText(areaStr);
				area.setPosition(45.0, 200.0);
				area.drawOn(page);	
				TextLine areaName =new TextLine(textFont);
				// The project name on the cover comes from the first row, index 1.
				areaName.setText(((String[]) rectangleArray.get(0))[1]);
				areaName.setPosition(95.0, 230.0);
				areaName.drawOn(page);	
				//available pointId
				TextLine markersT =new TextLine(textFont);
				String markerStr =ct.getString(R.string.report_stations)+" ";
				markersT.setText(markerStr);
				markersT.setPosition(45.0, 300.0);
				markersT.drawOn(page);
				// The station list wraps inside a borderless 500 by 300 box at x 95, y 320.
				TextBox tb = new TextBox(textFont,markersAvailable,500.0,300.0);
				tb.setNoBorders();
				tb.a();
				tb.setPosition(95.0, 320.0);
				tb.a(0);
				tb.drawOn(page);
				// A rule 60 units above the bottom edge, with credit text 45 above it, forms the
				// footer repeated on every page.
				page.drawLine(45.0, A4.PORTRAIT[1] - 60.0, A4.PORTRAIT[0] - 40.0, A4.PORTRAIT[1] - 60.0);
				
				TextLine logo = new TextLine(textFont);
				logo.setText( ct.getString(R.string.made_with)+" "+ ct.getString(R.string.app_name));
				logo.setPosition(45.0, A4.PORTRAIT[1] - 45.0);
				logo.setURIAction(ct.getString(R.string.report_link));
				logo.drawOn(page);				
				
				}
				catch(Exception ex){
					
					ex.printStackTrace();
				}
				
					// Each station has its own try, so an exception ends only that station's pages
					// and the loop moves on; pages already started for it stay in the document as
					// drawn.
					for (int i = 0; i < rectangleArray.size(); i++) {
						
						Log.i("arrayPDF",Arrays.toString(((String[]) rectangleArray.get(i))));
						//first check if meta data of marker is available
						String metaDataValue = ((String[]) rectangleArray.get(i))[27];
						try {
							
						
						if (metaDataValue != null) {
							Log.e("entro",((String[]) rectangleArray.get(i))[2]+"|yop|"+ ((String[]) rectangleArray.get(i))[2]);
							// Every qualifying station starts a fresh page and advances pageCount
							// before anything is drawn, so the footer shows this page's number.
							page = new Page(pdf, A4.PORTRAIT);
							pageCount++;
							Font strongitalic = new Font(pdf, CoreFont.HELVETICA_BOLD);
							strongitalic.setSize(11.0);

							Font normalFont = new Font(pdf, CoreFont.HELVETICA);
							normalFont.setSize(11.0);
							
							Font remarkFont = new Font(pdf, CoreFont.HELVETICA);
							remarkFont.setSize(10.0);
							
							Font bigFont = new Font(pdf, CoreFont.HELVETICA_BOLD);	
							bigFont.setSize(42.0);              

							
							TextLine title1 = new TextLine(strongitalic);

							title1.setText(ct.getString(R.string.report_title));
							title1.setPosition(45.0, 50.0);
							title1.drawOn(page);	
							//Area name
							TextLine areaName = new TextLine(normalFont);
							
							String areaPdf = ct.getString(R.string.report_project)+" "+((String[]) rectangleArray.get(i))[1];
							areaName.setText(areaPdf);
							areaName.setPosition(45.0, 80.0);
							areaName.drawOn(page);
							//point id name
							TextLine pointIdN = new TextLine(normalFont);
							String pointIdNStr = ct.getString(R.string.report_station);
							pointIdNStr = pointIdNStr+ " "+ ((String[]) rectangleArray.get(i))[2];
							pointIdN.setText(pointIdNStr);
							pointIdN.setPosition(45.0, 100.0);
							pointIdN.drawOn(page);
							//date
							Date d=new Date();
							// Date counts months from 0 and years from 1900, hence the
							// corrections.
							int month=d.getMonth()+1;
							int year=d.getYear()+1900;
							TextLine date = new TextLine(normalFont);
							// Fields are printed without zero padding, so a time of 9:07:02
							// appears as 9:7:2.
							String dateStr = ct.getString(R.string.report_date)+" "+ d.getDate()+"/"+month+"/"+year+" "+d.getHours()+":"+d.getMinutes()+":"+d.getSeconds();
							date.setText(dateStr);
							date.setPosition(45.0, 120.0);
							date.drawOn(page);
							//coordinates
							TextLine coordinates = new TextLine(normalFont);
							// Labels are joined directly to their values, so any spacing must come
							// from the string resources.
							String coordinatesStr = ct.getString(R.string.report_latitude)+((String[]) rectangleArray.get(i))[5]+" | "+ct.getString(R.string.report_longitude)+((String[]) rectangleArray.get(i))[6];
							coordinates.setText(coordinatesStr);
							coordinates.setPosition(45.0, 140.0);
							coordinates.drawOn(page);
							//meta data of pdf
							if(((String[]) rectangleArray.get(i))[7] !=null){
								// An address of 60 characters or more is split at character 60
								// into two lines at y 160 and y 180; the second line is not
								// wrapped again, and a length of exactly 60 leaves it empty.
								if(((String[]) rectangleArray.get(i))[7].length()>=60){					
							TextLine metaData1 = new TextLine(normalFont);
							metaData1.setText(((String[]) rectangleArray.get(i))[7].substring(0, 60));
							metaData1.setPosition(45.0, 160.0);
							metaData1.drawOn(page);
							TextLine metaData2 = new TextLine(normalFont);
							metaData2= new TextLine(normalFont);
							metaData2.setText(((String[]) rectangleArray.get(i))[7].substring(60, ((String[]) rectangleArray.get(i))[7].length()));
							metaData2.setPosition(45.0, 180.0);
							metaData2.drawOn(page);
								
								}
								else
								{
									
									TextLine metaData1 = new TextLine(normalFont);
									metaData1.setText(((String[]) rectangleArray.get(i))[7]);
									metaData1.setPosition(45.0, 160.0);
									metaData1.drawOn(page);
								}
							}
							TextLine report = new TextLine(normalFont);		
							String reportStr = ct.getString(R.string.report_field_notes);
							report.setText(reportStr);
							// The field notes label and a 500 by 70 box at y 675 fill the space
							// just above the footer.
							report.setPosition(45.0, 660.0);
							report.drawOn(page);
							
							String rname = ct.getString(R.string.report_notes_box);
							
							TextBox remarks = new TextBox(normalFont,
									rname,
									500.0, 70.0);
							remarks.a();
							remarks.setPosition(45.0,675.0); // Position the textbox on the page
							remarks.a(0);
							remarks.drawOn(page);
							
							
							page.drawLine(45.0, A4.PORTRAIT[1] - 60.0, A4.PORTRAIT[0] - 40.0, A4.PORTRAIT[1] - 60.0);
							
							TextLine footer1 = new TextLine(strongitalic);
							footer1.setText( ct.getString(R.string.made_with)+" "+ ct.getString(R.string.app_name));
							footer1.setPosition(45.0, A4.PORTRAIT[1] - 45.0);
							footer1.setURIAction(ct.getString(R.string.report_link));
							footer1.drawOn(page);				
							
							TextLine footer2 =new TextLine(normalFont);
							String footerStr = ct.getString(R.string.page);
							// The page number reads pageCount, already advanced for this page.
							footer2.setText(footerStr+" "+pageCount);
							footer2.setPosition(A4.PORTRAIT[0] - 75.0, A4.PORTRAIT[1] - 45.0);
							footer2.drawOn(page);
							//table data
							List<List<?>> table = new ArrayList<List<?>>();
							// Every table row holds three Cell entries; where a cell spans
							// columns, empty cells fill the positions it covers, so all rows stay
							// the same length.
							List<Cell> row2 = new ArrayList<Cell>();
							Cell cell = new Cell(normalFont,ct.getString(R.string.report_rmr_table));
							Border border = new Border();
							border.a = false;
							border.c = false;
							border.b = true;
							border.d = false;
							cell.a(border);
							cell.setColSpan(3);
							row2.add(cell);
							row2.add(new Cell(normalFont));
							row2.add(new Cell(normalFont));
							table.add(row2);
							List<Cell> row0 = new ArrayList<Cell>();
							cell = new Cell(strongitalic,ct.getString(R.string.report_inputs));
							cell.setColSpan(3);
							row0.add(cell);
							row0.add(new Cell(normalFont));
							row0.add(new Cell(normalFont));
							table.add(row0);
							//row1
							List<Cell> row1 = new ArrayList<Cell>();
							row1.add(new Cell(normalFont, ct.getString(R.string.report_parameter)));
							row1.add(new Cell(normalFont, ct.getString(R.string.report_value)));
							row1.add(new Cell(normalFont, ct.getString(R.string.report_rating)));
							table.add(row1);
							//row3
							List<Cell> row3 = new ArrayList<Cell>();
							cell = new Cell(strongitalic,ct.getString(R.string.report_strength));
							cell.setColSpan(3);
							row3.add(cell);
							row3.add(new Cell(normalFont));
							row3.add(new Cell(normalFont));
							table.add(row3);
							//
							List<Cell> row9 = new ArrayList<Cell>();
							row9.add(new Cell(normalFont, ct.getString(R.string.report_ucs)));
							// In the inputs section the middle column is the measured value and
							// the right column its rating: strength 28 and 16, RQD 30 and 17,
							// spacing 31 and 18, persistence 32 and 19, aperture 33 and 20,
							// roughness 34 and 21, infilling 35 and 22, weathering 36 and 23.
							row9.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[28]));
							String dd =((String[]) rectangleArray.get(i))[16] ;
							row9.add(new Cell(normalFont, dd));
							table.add(row9);
							
							List<Cell> row10 = new ArrayList<Cell>();
							row10.add(new Cell(normalFont, ct.getString(R.string.report_point_load)));
							String dip =((String[]) rectangleArray.get(i))[29] ;
							row10.add(new Cell(normalFont,dip));
							row10.add(new Cell(normalFont, " "));
							table.add(row10);
							//row4
							List<Cell> row4 = new ArrayList<Cell>();
							row4.add(new Cell(normalFont, ct.getString(R.string.report_rqd)));
							String pdfSlopeDesc =((String[]) rectangleArray.get(i))[30];
							row4.add(new Cell(normalFont,pdfSlopeDesc)); 
							row4.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[17]));
							table.add(row4);
							//row18
							List<Cell> row18 = new ArrayList<Cell>();
							cell = new Cell(strongitalic,ct.getString(R.string.report_disc_condition));
							cell.setColSpan(3);
							row18.add(cell);
							row18.add(new Cell(normalFont));
							row18.add(new Cell(normalFont));
							table.add(row18);
							//row5
							List<Cell> row5 = new ArrayList<Cell>();
							row5.add(new Cell(normalFont, ct.getString(R.string.report_spacing)));
							row5.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[31])); 
							row5.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[18]));
							table.add(row5);
							//row6
							List<Cell> row6 = new ArrayList<Cell>();
							row6.add(new Cell(normalFont, ct.getString(R.string.report_persistence)));
							row6.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[32])); 
							row6.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[19]));
							table.add(row6);
							//row7
							List<Cell> row7 = new ArrayList<Cell>();
							row7.add(new Cell(normalFont, ct.getString(R.string.report_aperture)));
							row7.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[33])); 
							row7.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[20]));
							table.add(row7);
							//row8
							List<Cell> row8 = new ArrayList<Cell>();
							row8.add(new Cell(normalFont, ct.getString(R.string.report_roughness)));
							row8.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[34])); 
							row8.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[21]));
							table.add(row8);
							//row11
							List<Cell> row11 = new ArrayList<Cell>();
							row11.add(new Cell(normalFont, ct.getString(R.string.report_infilling)));
							row11.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[35])); 
							row11.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[22]));
							table.add(row11);
							//row12
							List<Cell> row12 = new ArrayList<Cell>();
							row12.add(new Cell(normalFont, ct.getString(R.string.report_weathering)));
							row12.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[36])); 
							row12.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[23]));
							table.add(row12);
							//row13
							List<Cell> row13 = new ArrayList<Cell>();
							cell = new Cell(strongitalic,ct.getString(R.string.report_groundwater)); 
							cell.setColSpan(2);
							row13.add(cell);
							row13.add(new Cell(normalFont));
							// The groundwater heading spans two columns and carries its rating,
							// index 24, in the third; the three water rows below show inputs 37 to
							// 39 with empty ratings.
							row13.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[24])); 
							table.add(row13);
							//row20
							List<Cell> row20 = new ArrayList<Cell>();
							row20.add(new Cell(normalFont,ct.getString(R.string.report_inflow))); 
							row20.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[37]));
							row20.add(new Cell(normalFont,"")); 
							table.add(row20);
							//row21
							List<Cell> row21 = new ArrayList<Cell>();
							String correctionFactor=ct.getString(R.string.report_water_ratio)+"\n"+ct.getString(R.string.report_water_ratio2);
							row21.add(new Cell(normalFont,correctionFactor)); 
							row21.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[38]));
							row21.add(new Cell(normalFont,"")); 
							table.add(row21);
							//row22
							List<Cell> row22 = new ArrayList<Cell>();
							row22.add(new Cell(normalFont,ct.getString(R.string.report_water_condition))); 
							row22.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[39]));
							row22.add(new Cell(normalFont,"")); 
							table.add(row22);
							//row14
							List<Cell> row14 = new ArrayList<Cell>();
							cell = new Cell(strongitalic,ct.getString(R.string.report_orientation)); 
							cell.setColSpan(3);
							row14.add(cell);
							row14.add(new Cell(normalFont));
							row14.add(new Cell(normalFont)); 
							table.add(row14);
							//row17
							List<Cell> row17 = new ArrayList<Cell>();
							// The application text at index 41 spans the value and rating columns.
							Cell quality = new Cell(normalFont,((String[]) rectangleArray.get(i))[41]);
							quality.setColSpan(2);
							row17.add(new Cell(normalFont,ct.getString(R.string.report_application))); 
							row17.add(quality);
							row17.add(new Cell(normalFont));
							table.add(row17);
							//row15
							List<Cell> row15 = new ArrayList<Cell>();
							Cell comment = new Cell(normalFont,((String[]) rectangleArray.get(i))[40]);
							row15.add(new Cell(normalFont,ct.getString(R.string.report_strike_dip))); 
							row15.add(comment);
							row15.add(new Cell(normalFont,((String[]) rectangleArray.get(i))[26])); 
							table.add(row15);
							//row23
							List<Cell> row23 = new ArrayList<Cell>();
							cell = new Cell(strongitalic,ct.getString(R.string.report_rmr)); 
							// The RMR result at index 27 spans two columns in the bold font.
							Cell rmrCell = new Cell(strongitalic,((String[]) rectangleArray.get(i))[27]);
							rmrCell.setColSpan(2);
							row23.add(cell);
							row23.add(rmrCell);
							row23.add(new Cell(strongitalic,""));
							table.add(row23);
							//row24
							List<Cell> row24 = new ArrayList<Cell>();
							cell = new Cell(normalFont); 
							cell.setColSpan(3);
							row24.add(cell);
							row24.add(new Cell(normalFont));
							row24.add(new Cell(normalFont)); 
							table.add(row24);
							//row25
							List<Cell> row25 = new ArrayList<Cell>();
							cell = new Cell(strongitalic,ct.getString(R.string.report_class_section)); 
							cell.setColSpan(3);
							row25.add(cell);
							row25.add(new Cell(normalFont));
							row25.add(new Cell(normalFont)); 
							table.add(row25);
							//row26
							List<Cell> row26 = new ArrayList<Cell>();
							row26.add(new Cell(normalFont, ct.getString(R.string.report_class)));
							comment = new Cell(normalFont,((String[]) rectangleArray.get(i))[10]);
							comment.setColSpan(2);
							row26.add(comment); 
							row26.add(new Cell(normalFont, ""));
							table.add(row26);
							//row27
							List<Cell> row27 = new ArrayList<Cell>();
							row27.add(new Cell(normalFont, ct.getString(R.string.report_description)));
							comment = new Cell(normalFont,((String[]) rectangleArray.get(i))[11]);
							comment.setColSpan(2);
							row27.add(comment); 
							row27.add(new Cell(normalFont, ""));
							table.add(row27);
							//row28
							List<Cell> row28 = new ArrayList<Cell>();
							row28.add(new Cell(normalFont, ct.getString(R.string.report_standup)));
							comment = new Cell(normalFont,((String[]) rectangleArray.get(i))[12]);
							comment.setColSpan(2);
							row28.add(comment); 
							row28.add(new Cell(normalFont, ""));
							table.add(row28);
							//row29
							List<Cell> row29 = new ArrayList<Cell>();
							row29.add(new Cell(normalFont, ct.getString(R.string.report_cohesion)));
							comment = new Cell(normalFont,((String[]) rectangleArray.get(i))[13]);
							comment.setColSpan(2);
							row29.add(comment); 
							row29.add(new Cell(normalFont, ""));
							table.add(row29);
							//row30
							List<Cell> row30 = new ArrayList<Cell>();
							row30.add(new Cell(normalFont, ct.getString(R.string.report_friction)));
							comment = new Cell(normalFont,((String[]) rectangleArray.get(i))[14]);
							comment.setColSpan(2);
							row30.add(comment); 
							row30.add(new Cell(normalFont, ""));
							table.add(row30);
							//row31
							List<Cell> row31 = new ArrayList<Cell>();
							row31.add(new Cell(normalFont, ct.getString(R.string.report_modulus)));
							comment = new Cell(normalFont,((String[]) rectangleArray.get(i))[15]);
							comment.setColSpan(2);
							row31.add(comment); 
							row31.add(new Cell(normalFont, ""));
							table.add(row31);
							
							
												
							// The table is placed at y 200, below the location lines that end at y
							// 180.
							Table t = new Table();
							t.setData(table, Table.DATA_HAS_1_HEADER_ROWS);
							
							// Column widths are fitted to the content before drawing.
							t.autoAdjustColumnWidths();
							t.a(1.0);
							t.b(1,1);
							t.setPosition(45.0, 200.0);
							t.drawOn(page);
							// Metadata picture
							if(((String[]) rectangleArray.get(i))[9]!=null){
								
								TextLine picDescription = new TextLine(normalFont);
									picDescription.setText(ct.getString(R.string.report_remarks));
									picDescription.setPosition(380.0, 490.0);
									picDescription.drawOn(page);
								
								// Remarks from index 9 go into a box 180 wide at x 380, y 490, to
								// the right of the table.
								TextBox tb = new TextBox(remarkFont,((String[]) rectangleArray.get(i))[9],200.0,160.0);
								tb.a();
								tb.setWidth(180.0);
								tb.setPosition(380.0, 490.0);
								tb.a(0);
								tb.drawOn(page);
							}
								// The map image path at index 8 is decoded scaled into 250 by 250,
								// then shrunk in 2.5 % steps until it is at most 170 wide; a
								// 250-wide image needs 16 steps, ending near 166.7.
								if (((String[]) rectangleArray.get(i))[8] != null) {
									
									String pdfmap = ((String[]) rectangleArray.get(i))[8];
									Log.e("pdfmap",pdfmap);
									ByteArrayOutputStream out = new ByteArrayOutputStream();
									// loadScaledBitmap returns null on a read error; compress then
									// throws, which ends this station's pages through the outer
									// catch.
									Bitmap pic=ReportExporter.loadScaledBitmap(pdfmap, 250, 250);
									pic.compress(Bitmap.CompressFormat.PNG, 98, out);
									
									byte[] picBytes = out.toByteArray();
									InputStream in = new ByteArrayInputStream(picBytes);
								    Image logo = new Image(pdf, in, 2);
									while (logo.getWidth() > 170.0) {
										logo.scaleBy(0.975);
									}
									logo.setPosition(377.0, 40.0);
									logo.drawOn(page);
									
								}
								
								// The station photo at index 3 is fitted into 300 high by 200 wide
								// (the arguments are height first) and placed at x 377, y 215,
								// below the map.
								if (((String[]) rectangleArray.get(i))[3] != null) {
									
									String pdfPoint= ((String[]) rectangleArray.get(i))[3];
									Log.e("pdffoto",pdfPoint);
									ByteArrayOutputStream out = new ByteArrayOutputStream();
									Bitmap foto = ReportExporter.loadScaledBitmap(pdfPoint, 300, 200);
									foto.compress(Bitmap.CompressFormat.PNG, 98, out);

									byte[] picBytes = out.toByteArray();
									InputStream in = new ByteArrayInputStream(picBytes);
									Image logo = new Image(pdf, in, 2);
									logo.setPosition(377.0, 215.0);
									logo.drawOn(page);
								}
								// The watermark is drawn last on the detail page, so it lies over
								// the content already placed there.
								ByteArrayOutputStream out = new ByteArrayOutputStream();
								
								createWatermarkBitmap(ct.getString(R.string.made_with)+" "+ct.getString(R.string.app_name),ct).compress(Bitmap.CompressFormat.PNG, 98, out);
								
								byte[] picBytes = out.toByteArray();
								InputStream in = new ByteArrayInputStream(picBytes);
								Image watermark = new Image(pdf, in, 2);
								watermark.setPosition(0.0, 0.0);
								watermark.drawOn(page);
								//start new page with discontinuity chart
								dbHelper = new ProjectDatabase(ct);
								dbHelper.open();
								ArrayList dbData=dbHelper.getDiscontinuityOrientations(reportName,((String[]) rectangleArray.get(i))[2]);
								String[][][] dbPoints=dbHelper.getDiscontinuityDetails(reportName,((String[]) rectangleArray.get(i))[2]);
								String[][] dbDetails=dbHelper.getDiscontinuityReport(reportName,((String[]) rectangleArray.get(i))[2]);
								
								dbHelper.close();
								// With no sets, the detail page gets a no-discontinuity note at x
								// 200, y 100 instead.
								if(dbData.size()>0){
									page = new Page(pdf, A4.PORTRAIT);
									pageCount++;
									// Chart and table pages share a header: a rule at y 50,
									// project and station text just above it, and a title at the
									// right.
									page.drawLine(45.0, 50.0, A4.PORTRAIT[0] - 40.0, 50.0);
									
									TextLine area_d = new TextLine(normalFont);
									String areaStr_d = ct.getString(R.string.report_project)+" "+ ((String[]) rectangleArray.get(i))[1] + " / " + ct.getString(R.string.report_station)+ " "+ ((String[]) rectangleArray.get(i))[2];
									area_d.setText(areaStr_d);
									area_d.setPosition(45.0, 45.0);
									area_d.drawOn(page);	
									
									TextLine discD = new TextLine(normalFont);
									discD.setText(ct.getString(R.string.report_stereonet));
									discD.setPosition(A4.PORTRAIT[0] - 150.0, 45.0);
									discD.drawOn(page);
									
									page.drawLine(45.0, A4.PORTRAIT[1] - 60.0, A4.PORTRAIT[0] - 40.0, A4.PORTRAIT[1] - 60.0);
									
									TextLine footer1b = new TextLine(strongitalic);
									footer1b.setText( ct.getString(R.string.made_with)+" "+ ct.getString(R.string.app_name));
									footer1b.setPosition(45.0, A4.PORTRAIT[1] - 45.0);
									footer1b.setURIAction(ct.getString(R.string.report_link));
									footer1b.drawOn(page);				
									
									// footer2 from the detail page is reused, moved and drawn
									// again with the new page number.
									footer2.setText(ct.getString(R.string.page)+" "+pageCount);
									footer2.setPosition(A4.PORTRAIT[0] - 75.0, A4.PORTRAIT[1] - 45.0);
									footer2.drawOn(page);
									
									// At size 360 each chart bitmap is 660 by 360; the
									// great-circle chart is placed at y 65 and the pole chart at y
									// 420, one below the other.
									Bitmap b=createDiscChart(reportName,((String[]) rectangleArray.get(i))[2],360,dbData,ct);
									
									ByteArrayOutputStream discOs = new ByteArrayOutputStream();
									b.compress(Bitmap.CompressFormat.PNG, 98, discOs);
									
									byte[] discBytes = discOs.toByteArray();
									InputStream discIn = new ByteArrayInputStream(discBytes);
								     Image dischart = new Image(pdf, discIn, 2);
									dischart.setPosition(0.0, 65.0);
									dischart.drawOn(page);
									
									Bitmap poleChart = createPoleChart(reportName,
												((String[]) rectangleArray.get(i))[2], 360, dbPoints,ct);
									
									ByteArrayOutputStream poleOs = new ByteArrayOutputStream();
									
									poleChart.compress(Bitmap.CompressFormat.PNG, 98, poleOs);
									
									byte[] poleBytes = poleOs.toByteArray();
									InputStream poleIn = new ByteArrayInputStream(poleBytes);
								    Image poleChartImage = new Image(pdf, poleIn, 2);
									poleChartImage.setPosition(0.0, 420.0);
									poleChartImage.drawOn(page);
									
									// One sheet per six sets: 6 sets give 1 sheet, 7 give 2.
									int totalSheets=(int)Math.ceil(dbData.size()/6.0);
								// For example, 13 sets give 3 sheets, holding columns 0–5, 6–11
								// and 12.
								Log.e("numTab"," "+totalSheets);	
									int tabPageCount=1;
									while(tabPageCount<=totalSheets){
										
										// getTablePage counts pages from 1, matching tabPageCount.
										String[][] tablePage=ReportExporter.getTablePage(dbDetails, 6,tabPageCount);
										
										page = new Page(pdf, A4.PORTRAIT);
										pageCount++;
										page.drawLine(45.0, 50.0, A4.PORTRAIT[0] - 40.0, 50.0);
												
										TextLine area_d2 = new TextLine(normalFont);
										String areaStr_d2 = ct.getString(R.string.report_project)+" "+ ((String[]) rectangleArray.get(i))[1] + " / " + ct.getString(R.string.report_station)+ " "+ ((String[]) rectangleArray.get(i))[2];
										area_d2.setText(areaStr_d2);
										area_d2.setPosition(45.0, 45.0);
										area_d2.drawOn(page);	
										
										TextLine discD2 = new TextLine(normalFont);
										discD2.setText(ct.getString(R.string.report_disc_data));
										discD2.setPosition(A4.PORTRAIT[0] - 160.0, 45.0);
										discD2.drawOn(page);
										
										page.drawLine(45.0, A4.PORTRAIT[1] - 60.0, A4.PORTRAIT[0] - 40.0, A4.PORTRAIT[1] - 60.0);
										
										TextLine footer_r2 = new TextLine(strongitalic);
										footer_r2.setText( ct.getString(R.string.made_with)+" "+ ct.getString(R.string.app_name));
										footer_r2.setPosition(45.0, A4.PORTRAIT[1] - 45.0);
										footer_r2.setURIAction(ct.getString(R.string.report_link));
										footer_r2.drawOn(page);				
										
										footer2.setText(ct.getString(R.string.page)+" "+pageCount);
										footer2.setPosition(A4.PORTRAIT[0] - 75.0, A4.PORTRAIT[1] - 45.0);
										footer2.drawOn(page);
										
										Table discTable = new Table();
										// The first two rows of each sheet use the bold font as
										// headers.
										discTable.setData(buildTableRows(tablePage,Table.DATA_HAS_2_HEADER_ROWS,strongitalic,normalFont), Table.DATA_HAS_2_HEADER_ROWS);
										
										discTable.a(0.2f);
										discTable.setPosition(45.0, 60.0);
										discTable.removeLineBetweenRows(0, 1);
										discTable.autoAdjustColumnWidths();
										
										// A bottom margin of 70 stops the table 10 units above the
										// footer rule, which sits 60 above the bottom edge.
										discTable.setBottomMargin(70.0);
										ByteArrayOutputStream outcom = new ByteArrayOutputStream();
										// On table pages the watermark is drawn before the table,
										// so the table is printed over it.
										createWatermarkBitmap(ct.getString(R.string.made_with)+" "+ct.getString(R.string.app_name),ct).compress(Bitmap.CompressFormat.PNG, 98, outcom);
										
										byte[] picBytescom= outcom.toByteArray();
										InputStream incom = new ByteArrayInputStream(picBytescom);
										Image tableWatermark = new Image(pdf, incom, 2);
										tableWatermark.setPosition(0.0, 0.0);
										tableWatermark.drawOn(page);
										// continue the table on new pages while it does not fit
										do{	
										// The table is drawn again onto a fresh page, with the
										// same header, footer and watermark, for as long as hasMoreData()
										// returns true. pageCount is incremented for each such
										// page so the footer numbers stay consecutive.
										discTable.drawOn(page);
										// A table that fits on the current page leaves the loop at
										// once, so a short sheet takes exactly one page.
										if(discTable.hasMoreData()){
											page = new Page(pdf, A4.PORTRAIT);
											pageCount++;
											page.drawLine(45.0, 50.0, A4.PORTRAIT[0] - 40.0, 50.0);
													
											TextLine area_d22 = new TextLine(normalFont);
											String areaStr_d22 = ct.getString(R.string.report_project)+" "+ ((String[]) rectangleArray.get(i))[1] + " / " + ct.getString(R.string.report_station)+ " "+ ((String[]) rectangleArray.get(i))[2];
											area_d22.setText(areaStr_d22);
											area_d22.setPosition(45.0, 45.0);
											area_d22.drawOn(page);	
											
											TextLine discD22 = new TextLine(normalFont);
											discD22.setText(ct.getString(R.string.report_disc_data));
											discD22.setPosition(A4.PORTRAIT[0] - 160.0, 45.0);
											discD22.drawOn(page);
											
											page.drawLine(45.0, A4.PORTRAIT[1] - 60.0, A4.PORTRAIT[0] - 40.0, A4.PORTRAIT[1] - 60.0);
											
											TextLine footer_r22 = new TextLine(strongitalic);
											footer_r22.setText( ct.getString(R.string.made_with)+" "+ ct.getString(R.string.app_name));
											footer_r22.setPosition(45.0, A4.PORTRAIT[1] - 45.0);
											footer_r22.setURIAction(ct.getString(R.string.report_link));
											footer_r22.drawOn(page);				
											
											footer2.setText(ct.getString(R.string.page)+" "+pageCount);
											footer2.setPosition(A4.PORTRAIT[0] - 75.0, A4.PORTRAIT[1] - 45.0);
											footer2.drawOn(page);									
											
											ByteArrayOutputStream outcom2 = new ByteArrayOutputStream();
											createWatermarkBitmap(ct.getString(R.string.made_with)+" "+ct.getString(R.string.app_name),ct).compress(Bitmap.CompressFormat.PNG, 98, outcom2);
											
											byte[] picBytescom2= outcom2.toByteArray();
											InputStream incom2 = new ByteArrayInputStream(picBytescom2);
											Image nextPageWatermark = new Image(pdf, incom2, 2);
											nextPageWatermark.setPosition(0.0, 0.0);
											nextPageWatermark.drawOn(page);}
										else break;
										}while(true);
										// The next sheet starts on a new page even when the
										// previous one ended near the top.
										tabPageCount=tabPageCount+1;
									}	
								}
								else
								{
									// This note goes on the detail page, since no new page was
									// started for this station.
									TextLine noDiscLine =new TextLine(normalFont);
									noDiscLine.setText( ct.getString(R.string.report_no_disc));
									noDiscLine.setPosition(200.0, 100.0);
									noDiscLine.drawOn(page);
								}
						}
				}//end try
				catch(Exception ex){
					
					// Only this station's pages are affected; the loop continues with the next
					// row.
					ex.printStackTrace();
				}
					}//end for
				
							
							
					// The stream is closed only after flush() has run on the document. An exception
					// thrown earlier skips both calls; the catch below then closes the stream and
					// no file is returned.
					pdf.flush();
					if (pdfStream!=null)
							pdfStream.close();

				} catch (FileNotFoundException e) {
					// If the output file cannot be opened, nothing is written and null is
					// returned.
					e.printStackTrace();
					pdfFile = null;
				} catch (Exception e) {
					// Any other failure returns null and closes the stream; the partly written
					// file stays on disk.
					e.printStackTrace();
					pdfFile = null;
					try {
						if (pdfStream!=null)
							pdfStream.close();
					} catch (IOException closeFailed) {
						closeFailed.printStackTrace();
					}
				}
			} else {
				// Toast length 1 is LENGTH_LONG; the message names the first row's station. This
				// call needs a thread with a Looper, such as the UI thread.
				Toast.makeText(ct, ((String[]) rectangleArray.get(0))[2] +" is not containing a RMR Value, so Report is not created!", 1).show();
				return null;	
			}
	
		return pdfFile;
	}
	/**
	 * Builds a table page.
	 * @param tableRows	String[][] containing all rows.
	 * @param pageSize	int the number of columns per page.
	 * @param page		int the page of the table to build.
	 * @return			String[][] containing the row data for this page.
	 */
	static String[][] getTablePage(
			String[][] tableRows, 
			int pageSize,
			int page) {
		
		// The column count is taken from row 0, so every row must have at least that many entries.
		int columns = tableRows[0].length;
		
		// Page 1 starts at column 0, page 2 at pageSize, and so on.
		int startCol = 0 + (pageSize*(page-1));
		
		// endCol is startCol + pageSize, capped at the column count: with 13 columns and size 6,
		// page 1 covers columns 0 to 5 and page 3 covers column 12 alone.
		int endCol = columns - startCol > pageSize ? pageSize*page : (columns - startCol) + (pageSize*(page-1));
		
		int[] temp = new int[endCol - startCol];
		
		for (int col = startCol; col < endCol ; col++) {
			// For each column, the loop counts rows from the top until it meets a cell equal to
			// the " " marker; that count is the column's used height.
			int rows = 0;
			for (int row = 0; row < tableRows.length; row++) {
				if (tableRows[row][col] == " ") {
					break;
				}
				rows++;
				temp[col - startCol] = rows;
			}
		}
		
		// The sheet height is the tallest column: counts 4, 7 and 2 give 7 rows.
		int rows = 0;
		for (int i = 0; i < temp.length; i++) { 
			 if (temp[i] >= rows) {
				 rows = temp[i]; 
			 } 
		} 
		
		// Shorter columns are copied down to that height too, so their marker cells are included
		// in the sheet.
		String[][] returnRows = new String[rows][endCol - startCol];
		
		for (int col = startCol, tmpCol = 0; col < endCol; col++, tmpCol++) {
			for (int row = 0; row < rows; row++) {
				returnRows[row][tmpCol] = tableRows[row][col];
			}
		}
		
		return returnRows;
	}
	
	
	
	/**
	 * Loads an image with proper scaling.
	 * @param filePath 	String the path of the image to load.
	 * @param reqHeight	int the required height.
	 * @param reqWidth	int the required width.
	 * @return 			Bitmap the scaled Bitmap.
	 */
	public static Bitmap loadScaledBitmap(String filePath,
			int reqHeight,int reqWidth) {
		// Returns null when a file read fails; otherwise returns a bitmap fitted inside reqWidth
		// by reqHeight with its aspect ratio kept.
		Bitmap bitmap = null;
		try {
			int inSampleSize = 1;

			BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixels, so
			// large photos are measured cheaply.
			options.inJustDecodeBounds = true;

			InputStream is = new FileInputStream(filePath);
			BitmapFactory.decodeStream(is, null, options);
			is.close();
			is = null;

			// calculate inSampleSize
			inSampleSize = Math.max((int) (options.outWidth / reqWidth),
					(int) (options.outHeight / reqHeight));

			is = new FileInputStream(filePath);
			// inSampleSize is the larger integer ratio: a 4000 by 3000 photo into 300 by 300 gives
			// max(13, 10) = 13, which the decoder rounds down to 8, decoding at 500 by 375. An
			// image smaller than the box gives 0, which the decoder treats as 1.
			options = new BitmapFactory.Options();
			options.inSampleSize = inSampleSize;

			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();

			// calculate scale to fit
			Matrix scaleMatrix = new Matrix();
			RectF src = new RectF(0f, 0f, bitmap.getWidth(),
					bitmap.getHeight());
			
			RectF dest = new RectF(0f, 0f, reqWidth,
					reqHeight);
			// CENTER scaling uses one factor for both axes, the smaller of the two ratios, so the
			// whole image fits.
			scaleMatrix.setRectToRect(src, dest, ScaleToFit.CENTER);

			float[] values = new float[9];
			scaleMatrix.getValues(values);

			// The scale factors are read back from the matrix: 500 by 375 into 300 by 300 uses
			// 0.6, giving 300 by 225.
			int scaledWidth = (int) (bitmap.getWidth() * values[Matrix.MSCALE_X]);
			int scaledHeight = (int) (bitmap.getHeight() * values[Matrix.MSCALE_Y]);

			bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth,
					scaledHeight, true);

		} catch (IOException e) {
			// A missing or unreadable file is logged and a null bitmap is returned, so callers
			// must check the result before use.
			Log.e("Image", e.getMessage(), e);
		}

		return bitmap;
	}
	
	
	
	//end create pdf

	
	
	
	//csv creation////////
	
	public static File[] exportCsv(
			String projectName, 
			String fileName, 
			ArrayList rectangleArray, 
			Context ct) {
		// Writes two CSV files into <external dir>/<projectName>: <fileName>.csv with one row per
		// station and <fileName>-disc.csv with one row per discontinuity measurement. The returned
		// array holds the project folder and the station file, plus the measurement file when any
		// measurement exists, so callers tell the cases apart by length; null means no external
		// storage.
		Log.i("Gehe in CSV","");
		String path = null;
		File file = null;
		File discfile = null;
		
		
		File tmpDir= ct.getExternalFilesDir(null);
		if(tmpDir!=null){
		// file1 is the project folder; it is returned as the first element and is not created
		// here.
		path = tmpDir.toString()+File.separatorChar + projectName;
		File file1= new File(path);
		 // vals is sized from the first row and reused; each row overwrites the indexes it has,
		 // turning null values into "n/a".
		 String[] vals = new String[((String[]) rectangleArray.get(0)).length];
		String combinedVals = null;
		String discCombVals = null;
		for (int i = 0; i < rectangleArray.size(); i++) {
			dbHelper = new ProjectDatabase(ct);
			dbHelper.open();
			// Measurements are grouped by set; fields 0 to 5 of each are written after the project
			// and station.
			String[][][] dbData=dbHelper.getDiscontinuityDetailsWithCompass(projectName,((String[]) rectangleArray.get(i))[2]);
			dbHelper.close();
			if(dbData.length>0){
				for(int ia=0;ia<dbData.length;ia++){
					for(int ib=0;ib<dbData[ia].length;ib++){
						// discCombVals stays null until the first measurement, and that later
						// decides whether the third file is returned.
						if(discCombVals==null)
						{
							discCombVals="\""+projectName+"\",\""+((String[]) rectangleArray.get(i))[2]+"\",\""+dbData[ia][ib][0]+ "\",\""+dbData[ia][ib][1]+"\",\""+dbData[ia][ib][2]+"\",\""+dbData[ia][ib][3]+
								"\",\""+dbData[ia][ib][4]+"\",\""+dbData[ia][ib][5]+"\"\n";
						}
						else
						{
							discCombVals=discCombVals+"\""+projectName+"\",\""+((String[]) rectangleArray.get(i))[2]+"\",\""+dbData[ia][ib][0]+ "\",\""+dbData[ia][ib][1]+"\",\""+dbData[ia][ib][2]+"\",\""+dbData[ia][ib][3]+
									"\",\""+dbData[ia][ib][4]+"\",\""+dbData[ia][ib][5]+"\"\n";
						}
					}
				}
			}
			for (int ii = 0; ii < ((String[]) rectangleArray.get(i)).length; ii++) {
				if(((String[]) rectangleArray.get(i))[ii]==null){
				  vals[ii] = "n/a";
				}
				else{
				  vals[ii] = ((String[]) rectangleArray.get(i))[ii].toString();
				}
				Log.i("ii",ii+" "+vals[ii]);
			}

			// The station row takes indexes 1, 2, 5, 6, 7 and 9 to 41, which are 38 values that
			// line up one to one with the 38 header labels below; indexes 0, 3, 4 and 8 are left
			// out.
			if (combinedVals == null) {
				combinedVals = "\"" + vals[1] + "\",\""+vals[2]+"\",\""+vals[5] +"\",\""+vals[6]+"\",\""+vals[7]+
						 "\",\""+vals[9]+"\",\""+vals[10]+"\",\""+vals[11]+"\",\""+vals[12]+"\",\""+vals[13]+
				 		"\",\""+vals[14]+"\",\""+vals[15]+"\",\""+vals[16]+"\",\""+vals[17]+"\",\""+vals[18]+
				 		"\",\""+vals[19]+"\",\""+vals[20]+"\",\""+vals[21]+"\",\""+vals[22]+"\",\""+vals[23]+
				 		"\",\""+vals[24]+"\",\""+vals[25]+"\",\""+vals[26]+"\",\""+vals[27]+"\",\""+vals[28]+
				 		"\",\""+vals[29]+"\",\""+vals[30]+"\",\""+vals[31]+"\",\""+vals[32]+"\",\""+vals[33]+
				 		"\",\""+vals[34]+"\",\""+vals[35]+"\",\""+vals[36]+"\",\""+vals[37]+"\",\""+vals[38]+
				 		"\",\""+vals[39]+"\",\""+vals[40]+"\",\""+vals[41]+"\"\n";					
			} else {
				combinedVals = combinedVals + "\"" + vals[1] + "\",\""+vals[2]+"\",\""+vals[5] +"\",\""+vals[6]+"\",\""+vals[7]+
						 "\",\""+vals[9]+"\",\""+vals[10]+"\",\""+vals[11]+"\",\""+vals[12]+"\",\""+vals[13]+
				 		"\",\""+vals[14]+"\",\""+vals[15]+"\",\""+vals[16]+"\",\""+vals[17]+"\",\""+vals[18]+
				 		"\",\""+vals[19]+"\",\""+vals[20]+"\",\""+vals[21]+"\",\""+vals[22]+"\",\""+vals[23]+
				 		"\",\""+vals[24]+"\",\""+vals[25]+"\",\""+vals[26]+"\",\""+vals[27]+"\",\""+vals[28]+
				 		"\",\""+vals[29]+"\",\""+vals[30]+"\",\""+vals[31]+"\",\""+vals[32]+"\",\""+vals[33]+
				 		"\",\""+vals[34]+"\",\""+vals[35]+"\",\""+vals[36]+"\",\""+vals[37]+"\",\""+vals[38]+
				 		"\",\""+vals[39]+"\",\""+vals[40]+"\",\""+vals[41]+"\""+"\n";
			}
		}
		final String betw="\",\"";
		String header =  "\""+ ct.getString(R.string.report_project) +
				betw+ ct.getString(R.string.report_station) +
				betw+ct.getString(R.string.report_latitude)+
				betw+ct.getString(R.string.report_longitude)+
				betw+ct.getString(R.string.report_address)+
				betw+ct.getString(R.string.report_remarks)+
				betw+ct.getString(R.string.report_class)+
				betw+ct.getString(R.string.report_description)+
				betw+ct.getString(R.string.report_standup)+
				betw+ct.getString(R.string.report_cohesion)+
				betw+ct.getString(R.string.report_friction)+
				betw+ct.getString(R.string.report_modulus)+
				betw+ct.getString(R.string.report_rating_of)+" "+ct.getString(R.string.report_strength)+
				betw+ct.getString(R.string.report_rating_rqd)+
				betw+ct.getString(R.string.report_rating_of)+" "+ct.getString(R.string.report_spacing)+
				betw+ct.getString(R.string.report_rating_of)+" "+ct.getString(R.string.report_persistence)+
				betw+ct.getString(R.string.report_rating_of)+" "+ct.getString(R.string.report_aperture)+
				betw+ct.getString(R.string.report_rating_of)+" "+ct.getString(R.string.report_roughness)+
				betw+ct.getString(R.string.report_rating_of)+" "+ct.getString(R.string.report_infilling)+
				betw+ct.getString(R.string.report_rating_of)+" "+ct.getString(R.string.report_weathering)+
				betw+ct.getString(R.string.report_rating_of)+" "+ct.getString(R.string.report_groundwater)+
				betw+ct.getString(R.string.report_basic_rmr)+
				betw+ct.getString(R.string.report_adjustment)+
				betw+ct.getString(R.string.report_rmr)+
				betw+ct.getString(R.string.report_ucs)+
				betw+ct.getString(R.string.report_point_load)+
				betw+ct.getString(R.string.report_rqd)+
				betw+ct.getString(R.string.report_spacing)+
				betw+ct.getString(R.string.report_persistence)+
				betw+ct.getString(R.string.report_aperture)+
				betw+ct.getString(R.string.report_roughness)+
				betw+ct.getString(R.string.report_infilling)+
				betw+ct.getString(R.string.report_weathering)+
				betw+ct.getString(R.string.report_inflow)+
				betw+ct.getString(R.string.report_water_ratio)+ct.getString(R.string.report_water_ratio2)+
				betw+ct.getString(R.string.report_water_condition)+
				betw+ct.getString(R.string.report_strike_dip)+
				betw+ct.getString(R.string.report_application);
		// The header gets its closing quote and a newline before the station rows.
		String finalCsv=header+"\"\n"+combinedVals;
		Log.i("combString",finalCsv);
		String fheader="\"" + ct.getString(R.string.report_project)+
				betw+ct.getString(R.string.report_station)+
			    betw+ct.getString(R.string.report_disc_id)+
			    betw+ct.getString(R.string.report_disc_type)+
			    betw+ct.getString(R.string.report_dip_direction)+
			    betw+ct.getString(R.string.report_dip)+
			    betw+ct.getString(R.string.report_quadrant)+
			    betw+ct.getString(R.string.report_quadrant_offset);
		String discSet = null;
			// The measurement file always gets its header, even when no measurement exists.
			discSet=fheader+"\"\n"+ (discCombVals==null ? "" : discCombVals);
		Log.i("combStringDISC",discSet);

			// Files are written only when the project folder already exists and is writable;
			// otherwise file and discfile stay null.
			if (file1.canWrite()) {

				File sdDir = new File(path);
				sdDir.mkdirs();

				String csvName = fileName + ".csv";
				file = new File(sdDir, csvName);

				FileOutputStream os = null;
				try {
					os = new FileOutputStream(file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				try {
					// getBytes uses the platform default charset.
					os.write(finalCsv.getBytes());
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (file1.canWrite()) {

				File sdDir = new File(path);
				sdDir.mkdirs();

				String discName = fileName + "-disc.csv";
				discfile = new File(sdDir, discName);

				FileOutputStream os = null;
				try {
					os = new FileOutputStream(discfile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				try {
					os.write(discSet.getBytes());
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		// Without measurements the -disc.csv file may still have been written with its header, but
		// only two paths are returned.
		if (discCombVals==null){
			File[] paths ={file1,file};
			return paths;
		}
		else{
			File[] paths ={file1,file,discfile};
			return paths;
		}
		} 
		else
		{
			
			Log.e("NO SD CARD", "mounted");
			return null;
		}
	}
	
	//end csv

	/**
	 * Builds the table rows; the first {@code row} rows use the header font.
	 * @param tableRows String[][] containing the row data.
	 * @param row 		int the number of header rows.
	 * @param h 		Font the header font, also used for padding cells.
	 * @param f 		Font the font of the other rows.
	 * @return 			List the rows of the table.
	 */
	public static List buildTableRows(String[][] tableRows, 
			int row, 
			Font h, 
			Font f) {

		List tableRow = new ArrayList();

		for (int col = 0; col < tableRows.length; col++) {
			
			ArrayList l = new ArrayList();
			for (int r = 0; r < tableRows[col].length; r++) {
				l.add(r, tableRows[col][r]);
			}

		}
		
		// count equals the row index, so rows before index row get the header font h.
		int count = 0;
		for (int i=0; i < tableRows.length; i++) {

			List cell = new ArrayList();

			String[] temp = tableRows[i];

			for (int a=0; a < temp.length; a++) {
				
				// Each cell is trimmed, so every entry must be non-null.
				String content = temp[a].trim();
				// header rows use the header font
				if (count < row) {
					cell.add(new Cell(h, content));
				} else {
					cell.add(new Cell(f, content));
				}

			}

			tableRow.add(cell);					

			count++;

		}
		
		// Rows shorter than the first are padded so all rows in the table have equal length.
		padRows(tableRow, h);
		
		return tableRow;

	}
	
	/**
	 * Pads rows that are shorter than the first row and lets their last
	 * original cell span the missing columns.
	 * @param rows List the rows to pad.
	 * @param f Font the font of the padding cells.
	 */
	private static void padRows(List rows, Font f) {
		
		// The first row sets the target length; longer rows are left as they are.
		int maxRowSize = ((List)rows.get(0)).size();

		for (int count = 0; count < rows.size(); count++) {

			List cell = (List)rows.get(count);
			
			int tmpRow = cell.size();
			
			// With a target of 4, a row of 2 cells gets 2 empty cells and its second cell spans 3
			// columns; a row with no cells would fail on get(-1), so each row needs at least one
			// cell.
			if (tmpRow < maxRowSize) {
				
				for (int i = 0; i < maxRowSize - tmpRow; i++) {
					cell.add(new Cell(f));
				}
				
				((Cell)cell.get(tmpRow - 1)).setColSpan((maxRowSize - tmpRow) + 1);
				
			}
			
		}

	}


}
