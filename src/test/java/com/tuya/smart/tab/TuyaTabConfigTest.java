package com.tuya.smart.tab;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;

import androidx.test.core.app.ApplicationProvider;

import com.tuya.smart.tab.widget.IconTabItemView;
import com.tuya.smart.tab.widget.MixedTabItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TuyaTabConfigTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void tabDrawableComesFromNamedResourcesAndUnknownTabHasNone() {
        assertTrue(TuyaTabConfig.getInstance().getCustomDrawable(context, TuyaTabConfig.HOME) instanceof StateListDrawable);
        assertNull(TuyaTabConfig.getInstance().getCustomDrawable(context, "unknown"));
    }

    @Test
    public void tabItemFollowsTheStyle() {
        TuyaTabConfig config = TuyaTabConfig.getInstance();
        config.setIconTabStyle(null);
        assertTrue(config.makeTabItem(context) instanceof MixedTabItemView);
        config.setIconTabStyle("icon_style");
        assertTrue(config.makeTabItem(context) instanceof IconTabItemView);
        config.setIconTabStyle(null);
    }
}
