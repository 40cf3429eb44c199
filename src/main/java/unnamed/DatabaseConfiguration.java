package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Configuration class for a {@link RoomDatabase}.
 */
public class DatabaseConfiguration {

    /**
     * The factory to use to access the database.
     */
    public final SupportSQLiteOpenHelper.Factory sqlHelperFactory;

    /**
     * The context to use while connecting to the database.
     */
    public final Context context;

    /**
     * The name of the database.
     */
    public final String name;

    /**
     * Collection of available migrations.
     */
    public final RoomDatabase.MigrationContainer migrationContainer;

    /**
     * List of migrations.
     */
    public final List<Migration> migrations;

    /**
     * Whether queries may run on the main thread.
     */
    public final boolean allowMainThreadQueries;

    /**
     * The journal mode for this database.
     */
    public final RoomDatabase.JournalMode journalMode;

    /**
     * The Executor used to execute asynchronous queries.
     */
    public final Executor queryExecutor;

    /**
     * The Executor used to execute asynchronous transactions.
     */
    public final Executor transactionExecutor;

    /**
     * Whether or not Room should coordinate invalidation between multiple Context's for the same
     * database.
     */
    public final boolean multiInstanceInvalidation;

    /**
     * If true, a downgrade from a higher to a lower version never requires a migration.
     */
    public final boolean allowDestructiveDowngrade;

    /**
     * Whether a migration is required when the schema version changes.
     */
    public final boolean requireMigration;

    /**
     * The collection of schema versions from which migrations aren't required.
     */
    public final Set<Integer> validMigrationVersions;

    /**
     * Stores every argument as given, with no null checks or copies, so the list and set are
     * shared with the caller.
     */
    public DatabaseConfiguration(Context context,
                                 String name,
                                 SupportSQLiteOpenHelper.Factory sqlHelperFactory,
                                 RoomDatabase.MigrationContainer migrationContainer,
                                 List<Migration> migrations,
                                 boolean allowMainThreadQueries,
                                 RoomDatabase.JournalMode journalMode,
                                 Executor queryExecutor,
                                 Executor transactionExecutor,
                                 boolean multiInstanceInvalidation,
                                 boolean requireMigration,
                                 boolean allowDestructiveDowngrade,
                                 Set<Integer> validMigrationVersions) {
        this.sqlHelperFactory = sqlHelperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.migrations = migrations;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.requireMigration = requireMigration;
        this.allowDestructiveDowngrade = allowDestructiveDowngrade;
        this.validMigrationVersions = validMigrationVersions;
    }

    /**
     * Example: with requireMigration true and validMigrationVersions {3}, going 3→5 needs no
     * migration but 2→5 does. Going 5→2 needs none only when allowDestructiveDowngrade is set.
     */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        boolean isDowngrade = fromVersion > toVersion;
        // An allowed destructive downgrade overrides requireMigration and the version exemptions.
        if (isDowngrade && allowDestructiveDowngrade) {
            return false;
        }
        // A null validMigrationVersions exempts no version. Only fromVersion is looked up, and
        // toVersion does not affect the result.
        return requireMigration
                && (validMigrationVersions == null || !validMigrationVersions.contains(fromVersion));
    }
}
