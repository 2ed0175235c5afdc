package com.tuya.smart.uispecs.component.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypePaletteBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPaletteManagerTest {
    @Test
    public void chosenColourIsRingedAndATapChoosesAnother() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentTypePaletteBean bean = new ContentTypePaletteBean(new String[]{"FF0000", "#00FF00"}, "FF0000");
        ContentPaletteManager manager = new ContentPaletteManager(activity, bean);
        View content = manager.getContentView(null);
        activity.setContentView(content);
        RecyclerView rv = content.findViewById(R.id.rl_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);

        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.iv_stroke).getVisibility());
        assertEquals(View.INVISIBLE, rv.getChildAt(1).findViewById(R.id.iv_stroke).getVisibility());

        rv.getChildAt(1).performClick();
        assertEquals("#00FF00", manager.getData());
    }
}
