package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;

import com.selsarix.link.module.album.bean.FileData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumViewModelTest {

    /** The phone's media index, holding the rows a test puts in. */
    public static class MediaIndex extends ContentProvider {
        public static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : rows) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String col = projection[i];
                    row[i] = col.equals(MediaStore.Images.Media._ID) ? r[0]
                            : col.equals(MediaStore.Images.ImageColumns.DATA) ? r[1]
                            : col.equals(MediaStore.Images.ImageColumns.SIZE) ? r[2]
                            : col.equals(MediaStore.Images.Media.DATE_ADDED) ? r[3] : null;
                }
                c.addRow(row);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static String file(String name, String content) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileWriter w = new FileWriter(f)) {
            w.write(content);
        }
        return f.getAbsolutePath();
    }

    /** A page of pictures lists the indexed files that exist, leaving out PDFs, missing and empty files. */
    @Test
    public void imagePageListsExistingPictures() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        MediaIndex.rows.clear();
        MediaIndex.rows.add(new Object[]{1L, file("a.jpg", "jpeg"), 4L, 100L});
        MediaIndex.rows.add(new Object[]{2L, file("doc.pdf", "pdf"), 3L, 99L});
        MediaIndex.rows.add(new Object[]{3L, "/nowhere/gone.jpg", 5L, 98L});
        MediaIndex.rows.add(new Object[]{4L, file("empty.jpg", ""), 0L, 97L});

        LiveData<List<FileData>> live = new AlbumViewModel().getAlbumDataByType(1, 0, 50);
        long end = System.currentTimeMillis() + 10_000;
        while (live.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<FileData> page = live.getValue();
        assertEquals(1, page.size());
        assertEquals("a.jpg", page.get(0).fileName);
        assertEquals("jpg", page.get(0).format);
    }
}
