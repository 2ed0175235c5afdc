package app.album2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.selsarix.link.module.album.bean.FileData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlbumCastManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Files not on disk: the manager steps through them without handing them to the TV sender,
    // which needs the app's device graph.
    private FileData file(String name) {
        FileData f = new FileData();
        f.type = 1;
        f.path = new File(folder.getRoot(), name).getPath();
        return f;
    }

    @After
    public void reset() {
        AlbumCastManager.instance = null;
    }

    @Test
    public void stepsThroughTheSelectionAndWrapsAround() {
        AlbumCastManager manager = AlbumCastManager.getInstance();
        FileData a = file("a.jpg"), b = file("b.jpg"), c = file("c.jpg");
        manager.setFiles(new ArrayList<>(Arrays.asList(a, b, c)));

        manager.castAll();
        assertSame(a, manager.getCurrentFile());
        assertEquals(3, manager.getSelectedCount());

        manager.castPrevious();
        assertSame(c, manager.getCurrentFile());
        manager.castNext();
        assertSame(a, manager.getCurrentFile());
        manager.castAt(1);
        assertSame(b, manager.getCurrentFile());
    }

    @Test
    public void aSingleFileDoesNotStep() {
        AlbumCastManager manager = AlbumCastManager.getInstance();
        FileData gone = file("gone.jpg");

        manager.selectAndCast(gone);
        assertSame(gone, manager.getCurrentFile());

        manager.setSelected(new ArrayList<>(Arrays.asList(gone)));
        manager.castNext();
        assertEquals("当前只选中了一个文件", ShadowToast.getTextOfLatestToast());
    }
}
