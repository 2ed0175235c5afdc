/*
 * Runs body inside a SQLite transaction and marks it successful only if body returns; the
 * transaction is ended in every case.
 */
package database

import android.database.sqlite.SQLiteDatabase

inline fun <T> SQLiteDatabase.withTransaction(
    exclusive: Boolean = true,
    body: (SQLiteDatabase) -> T
): T {
    if (exclusive) beginTransaction() else beginTransactionNonExclusive()
    return try {
        body(this).also { setTransactionSuccessful() }
    } finally {
        endTransaction()
    }
}
