package common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** File paths behind content URIs that the system file picker returns. */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * The path of a picked document: "primary:dir/file" of external storage, "raw:/path" of the
     * downloads provider, else the media store's DATA column; null when none is known.
     */
    public static String parseContentPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            if (id.startsWith("primary:")) {
                return Environment.getExternalStorageDirectory() + "/" + id.substring("primary:".length());
            }
            if (id.startsWith("raw:")) {
                return id.substring("raw:".length());
            }
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // providers that have no DATA column
        }
        return null;
    }
}
