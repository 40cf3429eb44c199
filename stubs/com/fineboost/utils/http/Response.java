// Stand-in for the ad SDK's http Response (not served): body bytes and headers.
package com.fineboost.utils.http;

import java.util.List;
import java.util.Map;

public class Response {
    public final byte[] responseContent;
    public final Map<String, List<String>> responseHeader;

    public Response(byte[] responseContent, Map<String, List<String>> responseHeader) {
        this.responseContent = responseContent;
        this.responseHeader = responseHeader;
    }
}
