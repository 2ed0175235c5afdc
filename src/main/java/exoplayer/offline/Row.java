package exoplayer.offline;

/**
 * One row that a {@link CursorSource} holds and a {@link RowCursor} points at.
 */
public interface Row {
}
