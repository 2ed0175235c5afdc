package com.selsarix.link.module.family.duration;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DurationDetailActivityTest {

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen pages today's chart and the 7-day chart; the 7-day tab turns to the second page. */
    @Test
    public void weekTabShowsTheSecondPage() {
        DurationDetailActivity activity = Robolectric.buildActivity(DurationDetailActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        findText(activity.getWindow().getDecorView(), "近7天").performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
