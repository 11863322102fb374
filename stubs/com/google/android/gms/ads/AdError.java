// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves. Plain: it never fills.
package com.google.android.gms.ads;

public class AdError {
    final int code;
    final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
