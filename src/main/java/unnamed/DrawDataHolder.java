/*
 * Opens a process-wide draw-data database copied from app assets, and hands out one shared DAO
 * session over it. getSession opens the database itself when needed, so callers may call either
 * method first.
 */
package unnamed;

import com.evnelia.clash.drawit.base.MyApp;

public class DrawDataHolder {
    /**
     * The instance is built eagerly, but database and session are static, so they are shared by
     * every instance.
     */
    static public volatile DrawDataHolder instance = new DrawDataHolder();
    static public AppDaoMaster database;
    static public DrawDataSession session;

    static public DrawDataHolder getInstance() {
        return instance;
    }

    public AppDaoMaster getDatabase() {
        if (database == null) {
            // The asset (a zip of the database) is unpacked on the first run only.
            MiscUtils2.copyAssetDatabase(MyApp.getInstance(), "other_draw_data.db", "other_draw_data.db");
            // The helper opens the copied file by the same name; getWritableDatabase creates or
            // opens it.
            DatabaseHelper databaseHelper = new DatabaseHelper(MyApp.getInstance(), "other_draw_data.db", null);
            database = new AppDaoMaster(databaseHelper.getWritableDatabase());
        }
        return database;
    }

    public DrawDataSession getSession() {
        if (session == null) {
            if (database == null) {
                database = getDatabase();
            }
            // Every later call returns this same session, so its state is shared by all callers.
            session = database.newSession();
        }
        return session;
    }

    public void release() {
    }
}
