package com.tuya.smart.uispecs.listcontainer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.plug.empty.EmptyBean;
import com.tuya.smart.uispec.list.plug.empty.EmptyDelegate;
import com.tuya.smart.uispec.list.plug.text.TextBean;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextBean;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextUIDelegate;
import com.tuya.smart.uispec.list.plug.text.switchbt.SwitchTextBean;
import com.tuya.smart.uispec.list.plug.text.switchbt.SwitchTextUIDelegate;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {
    public static class SpecListActivity extends BaseListActivity {
        final List<TextBean> clicked = new ArrayList<>();
        final List<SwitchTextBean> switched = new ArrayList<>();

        @Override
        public List<BaseUIDelegate> generateDelegate() {
            ClickableTextUIDelegate clickable = new ClickableTextUIDelegate(this);
            clickable.setOnTextItemClickListener(clicked::add);
            SwitchTextUIDelegate switches = new SwitchTextUIDelegate(this);
            switches.setOnSwitchListener(switched::add);
            return Arrays.asList(clickable, switches, new EmptyDelegate(this));
        }
    }

    @Test
    public void rowsShowByTypeAndReportTapsAndSwitches() {
        SpecListActivity activity = Robolectric.buildActivity(SpecListActivity.class).setup().get();
        ClickableTextBean about = new ClickableTextBean();
        about.setText("About");
        about.setHasNew(true);
        SwitchTextBean push = new SwitchTextBean();
        push.setText("Notifications");
        activity.updateDataNotify(Arrays.<IUIItemBean>asList(about, new EmptyBean(), push));

        RecyclerView list = activity.findViewById(R.id.rv_base_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());
        assertEquals("About", ((TextView) list.getChildAt(0).findViewById(R.id.menu_list_title)).getText().toString());
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_red_dot).getVisibility());

        list.getChildAt(0).performClick();
        assertSame(about, activity.clicked.get(0));

        SwitchButton sw = list.getChildAt(2).findViewById(R.id.sb_subtitle);
        sw.setChecked(true);
        assertTrue(push.isOpen());
        assertSame(push, activity.switched.get(0));
    }
}
