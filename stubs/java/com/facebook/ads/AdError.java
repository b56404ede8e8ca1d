/* Stand-in for the Audience Network SDK's AdError: an error code and message handed to AdListener.onError. */
package com.facebook.ads;

public class AdError {
    private static final int NO_FILL_ERROR_CODE = 1001;

    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No fill");

    private final int errorCode;
    private final String errorMessage;

    private AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
