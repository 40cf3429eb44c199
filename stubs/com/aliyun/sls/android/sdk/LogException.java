// Stand-in for Aliyun SLS Android SDK's LogException (not served).
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    public LogException(String message) {
        super(message);
    }
}
