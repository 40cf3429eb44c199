package unnamed;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.os.Build;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {
    /**
     * Runs the query and, if asked to, copies a windowed cursor whose rows do not all fit
     * into its window.
     *
     * @param db       The database to query.
     * @param sqLiteQuery The query to run.
     * @param maybeCopy Whether to try to copy the resulting rows or not.
     * @return Result of the query.
     */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy) {
        Cursor c = db.query(sqLiteQuery);
        // Only a windowed cursor can report how many rows its window holds.
        if (maybeCopy && c instanceof AbstractWindowedCursor) {
            AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) c;
            int rowsInCursor = windowedCursor.getCount();
            // Without a window the full count is used, so only the API check can cause a copy.
            int rowsInCursorWindow = windowedCursor.hasWindow()
                    ? windowedCursor.getWindow().getNumRows() : rowsInCursor;
            // Copy below API 23, or when the cursor is not fully loaded in a single window.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || rowsInCursorWindow < rowsInCursor) {
                // For example, 1000 rows with 300 in the window lead to a copy.
                c = CursorUtil.copyAndClose(windowedCursor);
            }
        }
        return c;
    }

    /**
     * Drops all triggers whose name starts with room_fts_content_sync_.
     *
     * @param db Database
     */
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        // Names are collected and the cursor is closed before any DROP runs, so no statement
        // executes while the query is open.
        List<String> existingTriggers = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                existingTriggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String trigger : existingTriggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                // Triggers with other names are left in place.
                db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}
