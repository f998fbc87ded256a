// Stand-in for the Dropbox SDK's exception.
package unnamed;

public class CalculationException extends Exception {
    public CalculationException(String message, Throwable cause) {
        super(message, cause);
    }
}
