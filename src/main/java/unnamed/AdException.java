/*
 * A checked exception carrying a message plus an integer error code, returned by getErrorCode.
 */
package unnamed;

@Keep
final class AdException extends Exception {

    public AdException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    private final int errorCode;
}
