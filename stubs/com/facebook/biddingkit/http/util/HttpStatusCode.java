// Stand-in for Facebook BiddingKit's HttpStatusCode (not served): status codes with their messages.
package com.facebook.biddingkit.http.util;

public enum HttpStatusCode {
    SUCCESS(200, "Success"),
    NO_BID(204, "No bid"),
    BAD_REQUEST(400, "Bad request"),
    TIMEOUT(408, "Request timed out"),
    SERVER_ERROR(500, "Server error"),
    UNKNOWN(-1, "Unknown error");

    private final int code;
    private final String errorMessage;

    HttpStatusCode(int code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public static HttpStatusCode getValue(int code) {
        for (HttpStatusCode status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
