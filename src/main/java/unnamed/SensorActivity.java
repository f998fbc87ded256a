/*
 * Activity base that turns accelerometer and magnetometer readings into a compass azimuth and into
 * dip direction, dip and roll values. onStart registers both sensors and requests GPS updates, and
 * onStop removes them. Each sensor event smooths its reading into accelValues or magValues and
 * combines both into rotationMatrix. It then remaps the axes and fills coordinates and
 * directionTexts. GPS fixes feed a GeomagneticField whose declination corrects azimuthDegrees. Raw
 * sensor values, the rotation matrix, the sensors and the location are static and shared by all
 * instances, while coordinates and the text arrays belong to each instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class SensorActivity extends Activity implements SensorEventListener, LocationListener {

    // rotation matrix computed from the accelerometer and magnetometer values
    public static final float[] rotationMatrix = new float[9];
    /**
     * Smoothed accelerometer reading, also used as the previous value for the next
     * SmoothingUtils.smooth call.
     */
    public static final float[] accelValues = new float[3];
    // device orientation as azimuth, pitch and roll (radians)
    protected static final float[] orientationAngles = new float[3];
    /**
     * Smoothed magnetometer reading, kept the same way as accelValues.
     */
    private static final float[] magValues = new float[3];
    // sensors in use, and this screen's manager
    protected SensorManager sensorManager = null;
    /**
     * Reused for both type lookups in onStart; only the first sensor of each type is taken.
     */
    protected static List sensorList = null;
    protected static Sensor accelerometer = null;
    protected static Sensor magnetometer = null;
    /**
     * Holds whatever array the last smooth call returned; its values are copied out right away.
     */
    private static float[] filteredValues = new float[3];
    // location service, used for the magnetic declination of the compass
    private LocationManager locationManager = null;
    /**
     * Static, so the last fix outlives onStop and is shared by every instance.
     */
    private static Location location = null;
    /**
     * Stays null until the first GPS fix, and until then azimuthDegrees carries no declination.
     */
    private static GeomagneticField geoField = null;
    private static double azimuthDegrees = 0;

    // dip direction [0] and dip [1] in degrees
    protected double[] coordinates = new double[2];

    float[] accelBuffer = new float[3];
    float[] magBuffer = new float[3];
    float[] remapBuffer = new float[16];
    float[] inverseMatrix = new float[16];
    /**
     * Rotation matrix with device axes X and Z remapped, rebuilt on each event; the dip math reads
     * its orientation.
     */
    float[] remappedMatrix = new float[9];
    /**
     * Angles from remappedMatrix in radians: [0] azimuth and [2] roll lie in -π..π, and [1] pitch
     * lies in -π/2..π/2.
     */
    protected float[] pitchRollAngles = new float[3];
    float[] tempAngles = new float[3];

    String[] xyzLabels = new String[3];
    String[] xyzValues = new String[3];
    String[] cardinalTexts = new String[16];
    String[] bearingTexts = new String[16];
    /**
     * Each remapped angle, rounded to whole degrees, as text.
     */
    String[] angleTexts = new String[3];
    String[] formattedAngles = new String[3];
    /**
     * Holds, as text, [0] dip direction and dip, [1] a quadrant bearing with its cardinal letter,
     * and [2] roll plus 180.
     */
    String[] directionTexts = new String[3];

    /**
     * Only defers to Activity; sensor and GPS setup wait for onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each start looks up the sensors again and re-registers, undoing what onStop released. A
     * failure anywhere unregisters both sensors and drops the GPS request.
     */
    @Override
    public void onStart() {
        super.onStart();

        try {


            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            // If no sensor of a type exists, the static field keeps its earlier value, which is
            // null on the first start.
            if (sensorList.size() > 0) {
                accelerometer = (Sensor) sensorList.get(0);
            }
            sensorList = sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
            if (sensorList.size() > 0) {
                magnetometer = (Sensor) sensorList.get(0);
            }
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            // Units are milliseconds and metres, so GPS fixes are requested at most every 30 s and
            // 10 m.
            int minTime = 30000;
            float minDistance = 10;
            // Refused updates (e.g. no location permission) leave the compass without declination.
            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {

            // fall back if the sensors or the location service could not be set up
            ex.printStackTrace();
            // Undoes the partial setup so no listener stays registered after a failed start.
            try {

                if ((sensorManager != null) && (sensorManager != null)) {
                    sensorManager.unregisterListener(this, accelerometer);
                    sensorManager.unregisterListener(this, magnetometer);
                    sensorManager = null;
                }
                if (locationManager != null) {
                    locationManager.removeUpdates(this);
                    locationManager = null;
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Each release step sits in its own try, so a null manager after a failed start, or one
        // failing call, still lets the rest run.
        try {
            sensorManager.unregisterListener(this, accelerometer);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
                return;
            }
        }
        try {
            try {
                sensorManager.unregisterListener(this, magnetometer);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            // Nulled here because onStart fetches the manager again.
            sensorManager = null;
            try {
                locationManager.removeUpdates(this);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            locationManager = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only the sensor that fired is updated; the rotation matrix pairs it with the other
        // sensor's latest values.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // smooth receives the new reading and the previous stored one. accelValues is final,
            // so the result is copied in element by element.
            filteredValues = SmoothingUtils.smooth(sensorEvent.values, accelValues);
            accelValues[0] = filteredValues[0];
            accelValues[1] = filteredValues[1];
            accelValues[2] = filteredValues[2];
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            filteredValues = SmoothingUtils.smooth(sensorEvent.values, magValues);
            magValues[0] = filteredValues[0];
            magValues[1] = filteredValues[1];
            magValues[2] = filteredValues[2];
        }

        // Passing null skips the inclination matrix.
        SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magValues);

        // azimuth, pitch and roll
        SensorManager.getOrientation(rotationMatrix, orientationAngles);

        // azimuth in degrees, corrected by the magnetic declination when a location is known
        azimuthDegrees = orientationAngles[0];
        // getOrientation gives radians in -π..π, so this is -180..180 before declination.
        azimuthDegrees = Math.toDegrees(azimuthDegrees);
        if (geoField != null) {
            azimuthDegrees += geoField.getDeclination();
        }
        // Wraps negatives into the positive range: -28.6 plus a declination of 2 gives -26.6,
        // stored as 333.4.
        if (azimuthDegrees < 0) {
            azimuthDegrees = azimuthDegrees + 360;
        }

        // changing orientation (which axis points upward)
        SensorManager.remapCoordinateSystem(rotationMatrix,
                SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedMatrix);
        // The angles of the remapped matrix drive everything below, not orientationAngles.
        SensorManager.getOrientation(remappedMatrix, pitchRollAngles);

        // Each index fills one entry of directionTexts, and coordinates are set only at index 0.
        for (int i = 0; i <= 2; i++) {
            // "raw" text version of the angles in degrees
            angleTexts[i] = String.valueOf(Math.round(180 * pitchRollAngles[i] / (Math.PI)));
            // dip direction / dip, depending on the pitch sign
            if (i == 0) {

                // Negative pitch takes the azimuth itself as the dip direction. Otherwise 180 is
                // added, which maps -180..180 straight into 0..360.
                if (pitchRollAngles[1] < 0) {

                    // truncateTo truncates, so 123.46 becomes 123.4.
                    double azimuth = truncateTo(Math.toDegrees(pitchRollAngles[i]), 1);
                    if (azimuth < 0) {
                        // -0.5 rad is -28.6479°, truncated to -28.6, so the dip direction becomes
                        // 331.4.
                        coordinates[0] = azimuth + 360;

                    } else {
                        coordinates[0] = azimuth;
                    }
                    // Dip is 90 minus the truncated absolute pitch, so -34.37° gives 90 - 34.3 =
                    // 55.7, and a pitch of ±90° gives 0.
                    coordinates[1] = truncateTo((90 - Math.abs(truncateTo(Math.toDegrees(pitchRollAngles[1]), 1))), 1);
                    directionTexts[i] = String.valueOf(truncateTo(Math.toDegrees(pitchRollAngles[i]), 1)) + " / " +
                                        String.valueOf(90 - Math.abs(truncateTo((180 * pitchRollAngles[1]) / (Math.PI), 1)));
                    // The text is shifted by 360 before truncation, so -28.6479° shows as 331.3.
                    if (pitchRollAngles[0] < 0) {

                        directionTexts[i] = String.valueOf(truncateTo(Math.toDegrees(pitchRollAngles[i]) + 360, 1)) + " / " +
                                            String.valueOf(90 - Math.abs(truncateTo((180 * pitchRollAngles[1]) / (Math.PI), 1)));
                    }
                } else {
                    // +180 angle
                    coordinates[0] = truncateTo(Math.toDegrees(pitchRollAngles[i]) + 180, 1);
                    // Uses the same dip formula as the negative-pitch branch; azimuth 30° with
                    // pitch 20° gives about 210 and 70.
                    coordinates[1] = truncateTo((90 - Math.abs(truncateTo((180 * pitchRollAngles[1]) / (Math.PI), 1))), 1);
                    directionTexts[i] = String.valueOf(truncateTo(Math.toDegrees(pitchRollAngles[i]) + 180, 1)) + " / " +
                                        String.valueOf(90 - Math.abs(truncateTo((180 * pitchRollAngles[1]) / (Math.PI), 1)));
                }

            }
            // bearing text with the cardinal direction
            if (i == 1) {
                // Shifted into 0..360, then split into eight 45° sectors centred on N, NE and so
                // on, so 200° falls in S (157.5-202.5).
                double azimuth = pitchRollAngles[0] * (180) / (Math.PI) + 180;
                String cardinalText = null;
                if (azimuth >= 337.5 || azimuth < 22.5) cardinalText = "N";
                if (azimuth >= 22.5 && azimuth < 67.5) cardinalText = "NE";
                if (azimuth >= 67.5 && azimuth < 112.5) cardinalText = "E";
                if (azimuth >= 112.5 && azimuth < 157.5) cardinalText = "SE";
                if (azimuth >= 157.5 && azimuth < 202.5) cardinalText = "S";
                if (azimuth >= 202.5 && azimuth < 247.5) cardinalText = "SW";
                if (azimuth >= 247.5 && azimuth < 292.5) cardinalText = "W";
                if (azimuth >= 292.5 && azimuth < 337.5) cardinalText = "NW";

                // Below 90, 90 is added, so 45.0 gives N135.0E; the dip and the cardinal letter
                // follow.
                if (azimuth >= 0 && azimuth < 90) directionTexts[i] = "N" + String.valueOf(truncateTo(azimuth, 1) + 90) + "E" + " / " +
                        String.valueOf(90 - Math.abs(truncateTo((180 * pitchRollAngles[1]) / (Math.PI), 1))) +
                        cardinalText;
                // Between 90 and 180, 90 is subtracted, so 150.0 gives N60.0E.
                if (azimuth >= 90 && azimuth < 180) directionTexts[i] = "N" + String.valueOf(truncateTo(azimuth, 1) - 90) + "E" + " / " +
                        String.valueOf(90 - Math.abs(truncateTo((180 * pitchRollAngles[1]) / (Math.PI), 1))) +
                        cardinalText;
                if (azimuth >= 180 && azimuth < 270) directionTexts[i] = "N" + String.valueOf(truncateTo(azimuth - 90, 1)) + "E" + " / " +
                        String.valueOf(90 - Math.abs(truncateTo((180 * pitchRollAngles[1]) / (Math.PI), 1))) +
                        cardinalText;
                // From 270 up, 270 is subtracted, so 300.0 gives N30.0E; 360 itself is included
                // here.
                if (azimuth >= 270 && azimuth <= 360) directionTexts[i] = "N" + String.valueOf(truncateTo(azimuth - 270, 1)) + "E" + " / " +
                        String.valueOf(90 - Math.abs(truncateTo((180 * pitchRollAngles[1]) / (Math.PI), 1))) +
                        cardinalText;
            }
            // roll value


            if (i == 2) {
                // Roll in degrees, -180..180, shifted to 0..360 below.
                double pitchangle = pitchRollAngles[i] * (180) / (Math.PI);
                // Doubling, truncating to one decimal and halving floors roll + 180 to a step of
                // 0.05. Roll 12.34 gives 384.68, then 384.6, then 192.3.
                double pitchTemp = (pitchangle + 180) * 2;
                pitchTemp = (truncateTo(pitchTemp, 1));
                directionTexts[i] = String.valueOf(pitchTemp / 2);
            }


        }

    }

    // truncates the value to the given number of decimals
    public static double truncateTo(double value, int decimal) {
        // Scales by 10^decimal, casts to int to drop the rest toward zero, then scales back.
        // (-28.6479, 1) gives -286 and then -28.6. Beyond int range the cast saturates.
        return (int) (Math.pow(10, decimal) * value) / Math.pow(10, decimal);

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only logs the unreliable state; readings keep being used.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD && accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
            Log.w("SensorsActivity", "Compass data unreliable");
        }
    }

    // LOCATION MANAGER CALLBACKS

    @Override
    public void onLocationChanged(Location location) {
        // A null fix throws, leaving the previous location and geoField untouched.
        if (location == null) {
            throw new NullPointerException();
        }
        // saves the current position as shared "location" variable and creates the magnetic model
        SensorActivity.location = location;
        // Takes latitude and longitude in degrees, altitude in metres and the current time in
        // milliseconds. Each new fix replaces the model, and so the declination.
        geoField = new GeomagneticField(
                (float) SensorActivity.location.getLatitude(),
                (float) SensorActivity.location.getLongitude(),
                (float) SensorActivity.location.getAltitude(),
                System.currentTimeMillis()
        );

    }

    /**
     * Provider changes are ignored: with GPS off, geoField keeps the model from the last fix.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
