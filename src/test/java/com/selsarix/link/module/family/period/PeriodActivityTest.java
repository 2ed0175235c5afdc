package com.selsarix.link.module.family.period;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CompoundButton;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.selsarix.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeriodActivityTest {

    /** 09:00-18:00 preset; the switch shows the settings; one time picker open at a time. */
    @Test
    public void presetsWorkingHoursAndOpensOnePickerAtATime() {
        PeriodActivity activity = Robolectric.buildActivity(PeriodActivity.class).setup().get();
        TimeWheelLayout start = activity.findViewById(R.id.start_time_wheel);
        TimeWheelLayout end = activity.findViewById(R.id.end_time_wheel);
        assertEquals(Integer.valueOf(9), start.getHourWheelView().getCurrentItem());
        assertEquals(Integer.valueOf(18), end.getHourWheelView().getCurrentItem());

        View settings = activity.findViewById(R.id.period_settings_layout);
        assertEquals(View.GONE, settings.getVisibility());
        ((CompoundButton) activity.findViewById(R.id.period_switch)).setChecked(true);
        assertEquals(View.VISIBLE, settings.getVisibility());

        View startLayout = activity.findViewById(R.id.start_time_layout);
        View endLayout = activity.findViewById(R.id.end_time_layout);
        activity.findViewById(R.id.start_time_title).performClick();
        assertEquals(View.VISIBLE, startLayout.getVisibility());
        assertEquals(View.GONE, endLayout.getVisibility());
        activity.findViewById(R.id.end_time_title).performClick();
        assertEquals(View.VISIBLE, endLayout.getVisibility());
        assertEquals(View.GONE, startLayout.getVisibility());
        activity.findViewById(R.id.end_time_title).performClick();
        assertEquals(View.GONE, endLayout.getVisibility());
    }
}
