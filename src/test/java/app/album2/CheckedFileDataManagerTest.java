package app.album2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selsarix.link.module.album.bean.FileData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CheckedFileDataManagerTest {

    private static FileData file(int type, String name) {
        FileData f = new FileData();
        f.type = type;
        f.fileName = name;
        f.path = "/sdcard/" + name;
        return f;
    }

    @After
    public void clear() {
        CheckedFileDataManager.INSTANCE.clearAll();
        AlbumSelectionState.INSTANCE.reset();
    }

    /** Checked images and videos are kept apart, numbered 1.. in check order. */
    @Test
    public void checksAreNumberedPerType() {
        FileData a = file(1, "a.jpg"), b = file(1, "b.jpg"), v = file(2, "v.mp4"), other = file(3, "x.pdf");
        CheckedFileDataManager m = CheckedFileDataManager.INSTANCE;
        m.addCheckedFile(a);
        m.addCheckedFile(b);
        m.addCheckedFile(v);
        m.addCheckedFile(other);
        assertEquals(1, a.order);
        assertEquals(2, b.order);
        assertEquals(1, v.order);
        assertEquals(Arrays.asList(a, b), m.getCheckedFileList(1));
        assertEquals(1, m.getCheckedFileSize(2));
        assertEquals(0, m.getCheckedFileSize(3));

        m.removeCheckedFile(a);
        assertEquals(0, a.order);
        assertEquals(Collections.singletonList(b), m.getCheckedFileList(1));
    }

    /** The sent selection takes its media type from its first file and starts at page 0. */
    @Test
    public void sentSelectionTakesTypeOfFirstFile() {
        AlbumSelectionState s = AlbumSelectionState.INSTANCE;
        s.setSelectedFiles(Arrays.asList(file(2, "v.mp4"), file(1, "a.jpg")));
        assertEquals("video", s.getMediaType());
        assertEquals(0, s.getPosition());
        assertEquals(false, s.getIsPositionSet());
        s.setPosition(0);
        assertTrue(s.getIsPositionSet());
    }

    /** An empty selection fails after the old one is already cleared. */
    @Test
    public void emptySelectionClearsThenFails() {
        AlbumSelectionState s = AlbumSelectionState.INSTANCE;
        s.setSelectedFiles(Collections.singletonList(file(1, "a.jpg")));
        try {
            s.setSelectedFiles(Collections.emptyList());
            fail();
        } catch (IndexOutOfBoundsException expected) {
            assertTrue(s.getSelectedFiles().isEmpty());
        }
    }
}
