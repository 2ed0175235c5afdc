package com.selsarix.link.module.family.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.video.AppData;
import db.ItemAdapter;

@RunWith(RobolectricTestRunner.class)
public class AppLockActivityTest {

    /** The list shows a row per app given, with its name; switching a row on shows its lock mask. */
    @Test
    public void switchingARowShowsItsLock() {
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.app_recycler_view);
        ((ItemAdapter) list.getAdapter()).setData(Arrays.asList(new AppData("Video", "", "60"), new AppData("Music", "", "30")));
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Video", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        ((CompoundButton) row.findViewById(R.id.app_switch)).setChecked(true);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lock_mask).getVisibility());
        ((CompoundButton) row.findViewById(R.id.app_switch)).setChecked(false);
        assertEquals(View.GONE, row.findViewById(R.id.lock_mask).getVisibility());
    }
}
