package app.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsarix.link.R;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuPopupTest {

    @Test
    public void itemRunsItsActionThenThePopupCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        AtomicInteger scans = new AtomicInteger();
        AtomicInteger codes = new AtomicInteger();

        MenuPopup popup = new MenuPopup(activity, () -> Arrays.asList(
                new MenuPopup.MenuItem2(R.drawable.ui_check, "扫一扫", () -> { scans.incrementAndGet(); return Unit.INSTANCE; }),
                new MenuPopup.MenuItem2(R.drawable.ui_check, "连屏码", () -> { codes.incrementAndGet(); return Unit.INSTANCE; })));
        popup.showAsDropDown(anchor, 0, 10);

        ViewGroup rows = popup.getContentView().findViewById(R.id.root_view);
        assertEquals(2, rows.getChildCount());
        View second = rows.getChildAt(1);
        assertEquals("连屏码", ((TextView) second.findViewById(R.id.menu_title)).getText().toString());
        assertTrue(popup.isShowing());

        second.performClick();

        assertEquals(0, scans.get());
        assertEquals(1, codes.get());
        assertFalse(popup.isShowing());
    }
}
