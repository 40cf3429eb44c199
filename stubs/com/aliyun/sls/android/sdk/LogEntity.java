// Stand-in for Aliyun SLS Android SDK's LogEntity (not served): one cached log record.
package com.aliyun.sls.android.sdk;

public class LogEntity {
    private final String project;
    private final String store;
    private final String endPoint;
    private final String jsonString;

    public LogEntity(String project, String store, String endPoint, String jsonString) {
        this.project = project;
        this.store = store;
        this.endPoint = endPoint;
        this.jsonString = jsonString;
    }

    public String getProject() {
        return project;
    }

    public String getStore() {
        return store;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getJsonString() {
        return jsonString;
    }
}
