// Stand-in for Facebook Audience Network: an ad error with its code.
package com.facebook.ads;

public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int mErrorCode;
    private final String mErrorMessage;

    public AdError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
