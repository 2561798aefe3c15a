package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' error. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Gives only code and message, unlike Google's JSON text, which also carries domain and cause.
     */
    @Override
    public String toString() {
        return "{ Code: " + code + " Message: " + message + " }";
    }
}
