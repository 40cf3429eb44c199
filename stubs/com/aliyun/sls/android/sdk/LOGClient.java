// Stand-in for Aliyun SLS Android SDK's LOGClient (not served): no log service; a post is written to
// android.util.Log and reported as sent.
package com.aliyun.sls.android.sdk;

import android.util.Log;

import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostCachedLogRequest;
import com.aliyun.sls.android.sdk.result.PostCachedLogResult;

public class LOGClient {
    private final String endPoint;

    public LOGClient(String endPoint) {
        this.endPoint = endPoint;
    }

    public String GetEndPoint() {
        return endPoint;
    }

    public void asyncPostCachedLog(PostCachedLogRequest request, CompletedCallback<PostCachedLogRequest, PostCachedLogResult> callback) {
        Log.i("SLS", request.project + "/" + request.logStoreName + ": " + request.jsonString);
        callback.onSuccess(request, new PostCachedLogResult());
    }
}
