package com.selsarix.link.home.device;

import static app.account.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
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
import app.account.TestLogin;
import loopback.LoopbackServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The device sheet lists the account's TVs from the device server, or offers to add one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogTest {
    private final LoopbackServer server = LoopbackServer.start();

    @Test
    public void listsTheAccountsTvs() throws Exception {
        String uid = TestLogin.logIn(server, "13800000061").open_id;
        String tv = "{\"cid\":\"tv-cid-61\",\"device_id\":\"tv-61\",\"device_name\":\"客厅电视\","
                + "\"device_type\":\"tv\",\"uid\":\"" + uid + "\"}";
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/device/register")
                .post(RequestBody.create(tv, MediaType.get("application/json"))).build()).execute().close();

        DeviceListDialog dialog = Robolectric.buildActivity(DeviceListDialog.class).setup().get();
        ViewPager2 pager = dialog.findViewById(R.id.deviceViewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.deviceListGroup).getVisibility());
        assertEquals("tv-cid-61", ((DeviceAdapter) pager.getAdapter()).getData().get(0).clDevice.cid);
    }

    @Test
    public void withoutTvsTheSheetOffersTheAddDevicePage() throws Exception {
        TestLogin.logIn(server, "13800000062");
        DeviceListDialog dialog = Robolectric.buildActivity(DeviceListDialog.class).setup().get();
        waitFor(() -> dialog.findViewById(R.id.addDeviceGroup).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.deviceListGroup).getVisibility());

        dialog.findViewById(R.id.addDeviceTV).performClick();
        assertEquals(AddDeviceActivity.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }
}
