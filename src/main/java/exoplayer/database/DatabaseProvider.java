package exoplayer.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Provides {@link SQLiteDatabase} instances to database consumers.
 */
public interface DatabaseProvider {
  /**
   * Shared log tag; as an interface field it is implicitly public, static and final.
   */
  String TAG = "ExoPlayer";

  /** Returns a {@link SQLiteDatabase} instance suitable for reading. */
  SQLiteDatabase getReadableDatabase();

  /** Returns a {@link SQLiteDatabase} instance suitable for writing. */
  SQLiteDatabase getWritableDatabase();
}
