// Stand-in for the ad SDK's http Request (not served): the method and URL of a call.
package com.fineboost.utils.http;

public class Request {
    public final String method;
    public final String url;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }
}
