/*
 * Hands out compiled SQLite statements for the SQL text from getPlacement, reusing one cached
 * statement for a single holder at a time. acquire rejects the main thread, then claims the
 * loading flag with compare-and-set. The winner gets the cached statement, compiled on first use,
 * and concurrent callers get newly compiled ones. Only handing back the cached statement to
 * release frees the flag, so every acquire must be paired with a release.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CachedAdSlot {

    public volatile SupportSQLiteStatement cached;

    public final AtomicBoolean loading = new AtomicBoolean(false);

    public final RoomDatabase pool;

    public CachedAdSlot(RoomDatabase pool) {
        this.pool = pool;
    }

    public SupportSQLiteStatement acquire() {
        prepare();

        boolean isPrimary = loading.compareAndSet(false, true);
        return obtain(isPrimary);
    }

    public void prepare() {
        pool.assertNotMainThread();
    }

    public final SupportSQLiteStatement createNew() {
        return pool.compileStatement(getPlacement());
    }

    // The first caller shares the cached entry; concurrent callers get a fresh one
    public final SupportSQLiteStatement obtain(boolean isPrimary) {
        SupportSQLiteStatement entry;
        if (isPrimary) {
            if (cached == null) {
                cached = createNew();
            }
            entry = cached;
        } else {
            entry = createNew();
        }
        return entry;
    }

    public void release(SupportSQLiteStatement entry) {
        if (entry == cached) {
            loading.set(false);
        }
    }

    public abstract String getPlacement();
}
