// A stand-in for Play services' ApiException (play-services-base is not served): the failure a Play services task ends with.
package com.google.android.gms.common.api;

/** A Play services call that failed, with its status code. */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
