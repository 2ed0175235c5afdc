/*
 * Adapts a SQLiteOpenHelper to DatabaseProvider by forwarding both database requests to the
 * helper, which opens, creates or upgrades the database as needed.
 */
package exoplayer.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** A {@link DatabaseProvider} backed by a {@link SQLiteOpenHelper}. */
public final class SQLiteDatabaseProvider implements DatabaseProvider {

  public final SQLiteOpenHelper openHelper;

  public SQLiteDatabaseProvider(SQLiteOpenHelper openHelper) {
    this.openHelper = openHelper;
  }

  @Override
  public SQLiteDatabase getReadableDatabase() {
    // Opening may happen here, so this call can block and can throw SQLiteException.
    return openHelper.getReadableDatabase();
  }

  @Override
  public SQLiteDatabase getWritableDatabase() {
    return openHelper.getWritableDatabase();
  }
}
