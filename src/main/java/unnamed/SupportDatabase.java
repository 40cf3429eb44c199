/*
 * Declares a closeable database handle offering statement compilation, explicit transactions, raw
 * and AdProvider-based queries, and status such as open state, path and attached databases.
 */
package unnamed;

import android.database.Cursor;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SupportDatabase extends Closeable {
    TimedEntity compileStatement(String sql);

    void beginTransaction();

    void endTransaction();

    void execSQL(String sql);

    Cursor query(AdProvider query);

    Cursor rawQuery(String sql);

    boolean isWriteAheadLoggingEnabled();

    boolean isOpen();

    String getPath();

    List<Pair<String, String>> getAttachedDbs();

    void setTransactionSuccessful();
}
