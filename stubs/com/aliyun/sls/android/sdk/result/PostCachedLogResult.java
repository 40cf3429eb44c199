// Stand-in for Aliyun SLS Android SDK's PostCachedLogResult (not served).
package com.aliyun.sls.android.sdk.result;

public class PostCachedLogResult {
}
