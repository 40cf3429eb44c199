/*
 * Provides the greenDAO database entry point for the app. The constructor registers each DAO class
 * with the base master, and every session it creates shares the same database and DAO
 * configuration map. The nested helpers run the schema steps when Android opens the database file:
 * OpenHelper creates tables on first creation, and DevOpenHelper drops and recreates them on any
 * version upgrade. The static create and drop methods are the single place those schema steps are
 * listed.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evnelia.clash.drawit.model.db.gen.AiDao;
import com.evnelia.clash.drawit.model.db.gen.CurRecordDao;
import com.evnelia.clash.drawit.model.db.gen.CurWordDao;
import com.evnelia.clash.drawit.model.db.gen.OtherDrawDataDao;
import com.evnelia.clash.drawit.model.db.gen.OtherNameDao;
import com.evnelia.clash.drawit.model.db.gen.OtherRecordDao;
import com.evnelia.clash.drawit.model.db.gen.TopicDao;
import com.evnelia.clash.drawit.model.db.gen.TranslationDao;
import com.evnelia.clash.drawit.model.db.gen.UserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AppDaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both the open helper and the master; raising it makes Android call onUpgrade on
     * databases stored with a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database tables using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true the DDL uses IF NOT EXISTS, so tables that already exist are kept
        // rather than causing an error.
        CurRecordDao.createTable(db, ifNotExists);
        CurWordDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database tables using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error, so a partially
        // created schema can still be cleared.
        CurRecordDao.dropTable(db, ifExists);
        CurWordDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The platform helper compares this version with the one stored in the file to choose
            // between onCreate and onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // False is enough here because onCreate runs only on a newly created database, where
            // none of these tables exist yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // Every row in these tables is lost on upgrade; nothing is migrated.
            dropAllTables(db, true);
            // Recreates the empty tables right after the drop so the database matches the current
            // schema.
            onCreate(db);
        }
    }

    public AppDaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database adapter and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public AppDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds that DAO's config into daoConfigMap, which both newSession
        // overloads hand to the session.
        registerDaoClass(AiDao.class);
        registerDaoClass(CurRecordDao.class);
        registerDaoClass(CurWordDao.class);
        registerDaoClass(OtherDrawDataDao.class);
        registerDaoClass(OtherNameDao.class);
        registerDaoClass(OtherRecordDao.class);
        registerDaoClass(TopicDao.class);
        registerDaoClass(TranslationDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override
    public DrawDataSession newSession() {
        // Session scope caches loaded entities per session, so within one session the same row
        // maps to the same object.
        return new DrawDataSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DrawDataSession newSession(IdentityScopeType type) {
        // The caller picks the identity scope, for example IdentityScopeType.None to turn off
        // entity caching.
        return new DrawDataSession(db, type, daoConfigMap);
    }

}
