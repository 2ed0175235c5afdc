package exoplayer.offline;

import androidx.annotation.Keep;

import java.io.IOException;

/**
 * The interface that represents a writable data source.
 */
@Keep
public interface MutableCursorSource extends CursorSource {

    /**
     * Sets an int value for the given key.
     * @param key the key String
     * @param value the int value to be recorded
     */
    void setValue(String key, int value) throws IOException;

    /**
     * Removes the entry for the given key.
     * @param key the key String
     */
    void removeKey(String key) throws IOException;

    /**
     * Removes a row by id from datasource
     * @param id the id of row
     */
    void removeById(int id) throws IOException;

    /**
     * Like every write method here, clearAll and flush may throw IOException, so callers must
     * handle write failures.
     */
    void clearAll() throws IOException;

    void flush() throws IOException;

    /**
     * Inserts a Row object to data source.
     * @param row Row object to be inserted to data source
     */
    void insertRow(Row row) throws IOException;
}
