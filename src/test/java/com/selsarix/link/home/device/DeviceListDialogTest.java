package com.selsarix.link.home.device;

import static org.junit.Assert.assertEquals;
import static loopback.TvSetup.logIn;
import static loopback.TvSetup.registerTv;
import static app.account.TestLogin.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.link.R;
import com.selsarix.link.cyridex.connect.view.AddDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.apps.adapter.DeviceAdapter;
import loopback.LoopbackServer;

/** The device sheet lists the account's TVs from the device server, or offers to add one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogTest {
    private final LoopbackServer server = LoopbackServer.start();

    @Test
    public void listsTheAccountsTvs() throws Exception {
        String uid = logIn(server, "13800000061");
        registerTv(server, "{\"cid\":\"tv-cid-61\",\"device_id\":\"tv-61\",\"device_name\":\"客厅电视\",\"uid\":\"" + uid + "\"}");

        DeviceListDialog dialog = Robolectric.buildActivity(DeviceListDialog.class).setup().get();
        ViewPager2 pager = dialog.findViewById(R.id.deviceViewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.deviceListGroup).getVisibility());
        assertEquals("tv-cid-61", ((DeviceAdapter) pager.getAdapter()).getData().get(0).clDevice.cid);
    }

    @Test
    public void withoutTvsTheSheetOffersTheAddDevicePage() throws Exception {
        logIn(server, "13800000062");
        DeviceListDialog dialog = Robolectric.buildActivity(DeviceListDialog.class).setup().get();
        waitFor(() -> dialog.findViewById(R.id.addDeviceGroup).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.deviceListGroup).getVisibility());

        dialog.findViewById(R.id.addDeviceTV).performClick();
        assertEquals(AddDeviceActivity.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }
}
