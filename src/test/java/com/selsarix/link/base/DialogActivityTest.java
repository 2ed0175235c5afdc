package com.selsarix.link.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selsarix.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The dialog screen opens with its content at the bottom, and a tap beside it closes it. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Test
    public void opensWithItsContentAtTheBottomAndATapOutsideCloses() {
        ActivityController<DialogActivity> screen = Robolectric.buildActivity(DialogActivity.class).setup();
        DialogActivity page = screen.get();
        page.addContentLayout(R.layout.dialog_install_tips);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.contentView.getHeight() > 0);
        assertEquals(page.backgroundView.getHeight(), page.contentView.getBottom());

        page.backgroundView.performClick();
        assertTrue(page.isFinishing());
        screen.destroy();
    }
}
