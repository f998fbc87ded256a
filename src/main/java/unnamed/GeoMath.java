/*
 * Fits a circle through three planar points and derives a direction and an angle from that circle.
 * fitCircle writes three linear equations into the static matrix, solves them in place with
 * gaussJordan and returns centre and radius. computeDipAngles takes that result as its third
 * argument. The 3×4 matrix is shared static state that each fitCircle call fully rebuilds, so
 * calls must not overlap.
 */
package unnamed;

public class GeoMath {
    /**
     * Row-major 3×4 augmented matrix, where entry (row, col) sits at row*4+col.
     */
    static float matrix[] = new float[12]; //Holds the matrix to process the data

    //Returns a direction [0] and an angle [1] from two points and a fitted circle (x, y, radius)
    public static float[] computeDipAngles(float[] gpsA, float[] gpsB, float[] gpsC) {

        float results[] = new float[3];
        // Central angle of chord AB on a circle of radius gpsC[2], computed as 2·asin(chord/2r).
        // With A (0,0), B (2,0) and r √2 this gives 2·asin(0.707) = 90°. A chord longer than the
        // diameter makes asin return NaN.
        results[1] = (float) (2 * Math.toDegrees(Math.asin((float) Math.sqrt(
                Math.pow(gpsA[0] - gpsB[0], 2) +
                        Math.pow(gpsA[1] - gpsB[1], 2)
        ) / (2 * gpsC[2]))));
        // atan yields -90..90, so the direction lies between 90 and 270. Centre (1,1) with A (0,0)
        // gives atan(1) = 45, plus 180 = 225. results[2] stays 0.
        results[0] = (float) Math.toDegrees(Math.atan((
                (gpsC[1] - gpsA[1]) /
                        (gpsC[0] - gpsA[0])))) + 180;
        return(results);

    }
    //Returns x,y, and radius of a circle fit to a 3 point array
    public static float[] fitCircle(float[] gpsA, float[] gpsB, float[] gpsC) {
        float x[] = new float[3];
        float y[] = new float[3];
        float results[] = new float[3];
        x[0] = gpsA[0];
        x[1] = gpsB[0];
        x[2] = gpsC[0];
        y[0] = gpsA[1];
        y[1] = gpsB[1];
        y[2] = gpsC[1];
        for (int i = 0; i < 3; i++) {
            if (Float.isNaN(x[i]) || Float.isNaN(y[i])){
                break;
            }
        }
        //Build the augmented matrix of the circle equations through the three points
        for (int i = 0; i < 3; i++) {
            // The unknowns are c, h and k in c − 2hx − 2ky = −(x²+y²), which is (x−h)²+(y−k)² = r²
            // with c = h²+k²−r².
            int row=i*4;
            matrix[row] = 1;
            matrix[row+1] = -2 * x[i];
            matrix[row+2] = -2 * y[i];
            matrix[row+3] = -x[i] * x[i] - y[i] * y[i];
        }

        gaussJordan(3,4);
        for (int i = 0; i < 12; i+=5) {
            if (matrix[i] != 1){
                break;
            }
        }
        // After reduction the last column holds c, h and k in rows 0, 1 and 2. The points (0,0),
        // (2,0) and (0,2) give c 0, h 1 and k 1, so r = √2.
        float h = matrix[7];
        float k = matrix[11];
        float r = (float)Math.sqrt(h*h+k*k-matrix[3]);
        float circumference = (float)(2*Math.PI*r);
        float area = (float)(Math.PI*r*r);
        results[0] = h;
        results[1] = k;
        results[2] = r;
        return(results);
    }
    //Gauss-Jordan elimination on the shared augmented matrix
    static void gaussJordan(int rows, int cols) {
        for (int k = 0; k < cols-1; k++){
            float i = matrix[k*cols+k];
            // A zero pivot is repaired by adding, not swapping, the first later row that has a
            // nonzero entry in this column.
            if (i==0){
                for (int l = k+1; l < rows; l++){
                    if(matrix[l*cols+k] != 0){
                        for (int m = 0; m < cols; m++){
                            matrix[k*cols+m] = (matrix[k*cols+m] + matrix[l*cols+m]);
                        }
                        i = matrix[k*cols+k];
                        break;
                    }
                }
            }
            if (i !=0) {
                for (int j = 0; j < cols; j++) {
                    matrix[k*cols+j] = (matrix[k*cols+j]) / i;
                }
            }
            // Clears column k from every other row, which leaves reduced row echelon form when all
            // pivots are nonzero.
            for (int l = 0; l < rows; l++) {
                if (l != k) {
                    i = matrix[l*cols+k];
                    for (int j = 0; j < cols; j++) {
                        matrix[l*cols+j] -= matrix[k*cols+j] * i;
                    }
                }
            }
        }
    }
}
