package com.selsarix.link.module.family.duration;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.selsarix.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetDurationActivityTest {

    /** The single-use row offers 15-minute steps and shows the value picked on the wheel. */
    @Test
    public void pickingOnTheWheelSetsTheRowValue() {
        SetDurationActivity activity = Robolectric.buildActivity(SetDurationActivity.class).setup().get();
        activity.findViewById(R.id.single_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wheel_view);
        assertEquals(7, wheel.getData().size());
        assertEquals("无限制", wheel.getCurrentItem());
        assertEquals("90分钟", wheel.getData().get(6));
        wheel.scrollToPosition(2);
        assertEquals("30分钟", ((TextView) activity.findViewById(R.id.single_tv)).getText().toString());
        assertEquals("无限制", ((TextView) activity.findViewById(R.id.day_tv)).getText().toString());
    }
}
