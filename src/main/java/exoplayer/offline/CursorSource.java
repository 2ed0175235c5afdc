package exoplayer.offline;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * The interface that defines a read-only data source.
 */
@Keep
public interface CursorSource {
    /**
     * Returns a {@link Row} read from source
     * @param key the key String that can be used to query the {@link Row}
     * @return a {@link Row} instance or null if is not found in data source
     */
    @Nullable  Row getByKey(String key) throws IOException;

    /**
     * Returns a {@link RowCursor} object that can be used to iterate through query
     * result set
     * @param pks the values to query the data source with
     * @return a {@link RowCursor} instance
     */
    RowCursor queryByIds(int ...pks) throws IOException;
}
