/*
 * Opens the app database through the generated DAO open helper, with an empty onUpgrade, so a
 * version change runs no migration here.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

public class DatabaseHelper extends AppDaoMaster.OpenHelper {
   public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory);
   }

   @Override
   public void onUpgrade(Database db, int oldVersion, int newVersion) {
   }
}
