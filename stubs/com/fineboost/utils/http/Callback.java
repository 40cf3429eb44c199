// Stand-in for the ad SDK's http Callback (not served).
package com.fineboost.utils.http;

import java.io.IOException;

public interface Callback {
    void onFailure(Request request, IOException e);

    void onResponse(Response response);
}
