// Stand-in for Aliyun SLS Android SDK's SLSDatabaseManager (not served): the log cache, kept in memory.
package com.aliyun.sls.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class SLSDatabaseManager {
    private static final SLSDatabaseManager instance = new SLSDatabaseManager();
    private final List<LogEntity> records = new ArrayList<>();

    public static SLSDatabaseManager getInstance() {
        return instance;
    }

    public synchronized List<LogEntity> queryRecordFromDB() {
        return new ArrayList<>(records);
    }

    public synchronized void deleteRecordFromDB(LogEntity entity) {
        records.remove(entity);
    }
}
