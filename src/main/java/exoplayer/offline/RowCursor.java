package exoplayer.offline;

import java.io.Closeable;

/**
 * A cursor over rows, navigated by position.
 */
public interface RowCursor extends Closeable{
    /** Closes the cursor. */
    @Override
    void close();
    /** Returns the number of rows in the cursor. */
    int getCount();
    /** Returns the zero-based index for the current row on the cursor. */
    int getPosition();
    /** Moves the cursor to an absolute position. */
    boolean moveToPosition(int position);
    /**
     * Returns whether the cursor is closed.
     *
     * @return {@code true} if the cursor is closed.
     */
    boolean isClosed();
    /** Returns a {@link Row} instance for the row at the current position. */
    Row getRow();

    /** Returns whether the cursor is pointing to the position before the first row. */
    default boolean isBeforeFirst() {
        int count = getCount();
        // An empty cursor counts as both before first and after last, whatever its position.
        return count == 0 || getPosition() == -1;
    }

    /** Returns whether the cursor is pointing to the position after the last row. */
    default boolean isAfterLast() {
        int count = getCount();
        // Position equal to count is one past the last row: with 3 rows, position 3.
        return count == 0 || getPosition() == getCount();
    }

    /**
     * Returns whether the cursor is pointing to the first row.
     *
     * @return {@code true} if the cursor is on the first row of a non-empty cursor.
     */
    default boolean isFirst() {
        // The count check stops an empty cursor at position 0 from reporting a first row.
        return getPosition() == 0 && getCount() != 0;
    }

    /**
     * Returns whether the cursor is pointing to the last row.
     *
     * @return {@code true} if the cursor is on the last row of a non-empty cursor.
     */
    default boolean isLast() {
        int cnt = getCount();
        // With no rows cnt - 1 is -1, the before-first position, so cnt != 0 prevents a false
        // match.
        return getPosition() == (cnt - 1) && cnt != 0;
    }

    /** Move the cursor to the first row. */
    default boolean moveToFirst() {
        return moveToPosition(0);
    }

    /** Move the cursor to the next row. */
    default boolean moveToNext() {
        // From the before-first position -1 this moves to row 0.
        return moveToPosition(getPosition() + 1);
    }

    /** Move the cursor to the previous row. */
    default boolean moveToPrevious() {
        return moveToPosition(getPosition() - 1);
    }

    /** Move the cursor to the last row. */
    default boolean moveToLast() {
        // On an empty cursor this requests position -1.
        return moveToPosition(getCount() - 1);
    }
}
