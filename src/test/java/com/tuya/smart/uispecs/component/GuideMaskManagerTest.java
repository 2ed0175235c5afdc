package com.tuya.smart.uispecs.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.mask.bean.MaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideMaskManagerTest {
    @Test
    public void maskPagesShowInTurnAndATapClosesThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] dismissed = new int[2];
        GuideMaskManager.getInstance()
                .addMask(activity, new MaskBean(R.layout.baselist_delegate_subheading, "", true), () -> dismissed[0]++)
                .addMask(activity, new MaskBean(R.layout.baselist_delegate_empty, "", true), () -> dismissed[1]++)
                .show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.findViewById(R.id.root_view);
        assertNotNull(root);
        assertEquals(1, ((android.view.ViewGroup) root).getChildCount());

        root.performClick();
        assertEquals(1, dismissed[0]);
        assertTrue(dialog.isShowing());
        root.performClick();
        assertEquals(1, dismissed[1]);
        assertFalse(dialog.isShowing());
    }
}
