// Stand-in for the Dropbox SDK's exception.
package com.dropbox.client2.exception;

public class DropboxException extends Exception {
    public DropboxException(String message, Throwable cause) {
        super(message, cause);
    }
}
