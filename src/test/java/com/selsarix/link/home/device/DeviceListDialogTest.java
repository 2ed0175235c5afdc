package com.selsarix.link.home.device;

import static org.junit.Assert.assertEquals;
import static loopback.TvSetup.logIn;
import static loopback.TvSetup.registerTv;
import static app.account.TestLogin.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.Map;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.selsarix.link.R;
import com.selsarix.link.cyridex.data.device.CLDevice;
import com.selsarix.link.cyridex.connect.view.AddDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.apps.adapter.DeviceAdapter;
import app.device2.CyridexApi;
import app.websocket.MessageListener;
import com.selsarix.obrr_sdk.models.WebSocketRecMessage;
import device2.SelectedTv;
import loopback.LoopbackServer;

/** The device sheet lists the account's TVs from the device server and unbinds one, or offers to add one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogTest {
    private final LoopbackServer server = LoopbackServer.start();

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheAccountsTvsAndTheDeleteIconUnbindsTheSelectedOneOnceConfirmed() throws Exception {
        String uid = logIn(server, "13800000061");
        registerTv(server, "{\"cid\":\"tv-cid-61\",\"device_id\":\"tv-61\",\"device_name\":\"客厅电视\",\"mac_addr\":\"aa:61\",\"uid\":\"" + uid + "\"}");

        DeviceListDialog dialog = Robolectric.buildActivity(DeviceListDialog.class).setup().get();
        ViewPager2 pager = dialog.findViewById(R.id.deviceViewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.deviceListGroup).getVisibility());
        CLDevice tv = ((DeviceAdapter) pager.getAdapter()).getData().get(0).clDevice;
        assertEquals("tv-cid-61", tv.cid);

        // Delete, confirmed, unbinds the selected TV from the account on the device server
        SelectedTv.INSTANCE.select(tv);
        dialog.findViewById(R.id.deleteDeviceIV).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okay_tv).performClick();
        JsonObject stored = ((Map<String, JsonObject>) server.state.get("devices.byCid")).get("tv-cid-61");
        waitFor(() -> stored.get("uid").getAsString().isEmpty());
    }

    @Test
    public void aTvBoundWhileTheSheetIsOpenIsThePageShown() throws Exception {
        String uid = logIn(server, "13800000063");
        registerTv(server, "{\"cid\":\"tv-cid-63\",\"device_id\":\"tv-63\",\"device_name\":\"客厅电视\",\"mac_addr\":\"aa:63\",\"uid\":\"" + uid + "\"}");
        DeviceListDialog dialog = Robolectric.buildActivity(DeviceListDialog.class).setup().get();
        ViewPager2 pager = dialog.findViewById(R.id.deviceViewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1);

        // A second TV is bound to the account, and the device server's bind message names it
        registerTv(server, "{\"cid\":\"tv-cid-64\",\"device_id\":\"tv-64\",\"device_name\":\"卧室电视\",\"mac_addr\":\"aa:64\",\"uid\":\"" + uid + "\"}");
        WebSocketRecMessage bind = new WebSocketRecMessage();
        bind.event = "bind";
        bind.data = "{\"cid\":\"tv-cid-64\"}";
        for (MessageListener listener : CyridexApi.getInstance().messageListeners) {
            listener.onMessage(bind);
        }
        waitFor(() -> pager.getAdapter().getItemCount() == 2);
        assertEquals("tv-cid-64", ((DeviceAdapter) pager.getAdapter()).getData().get(pager.getCurrentItem()).clDevice.cid);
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
