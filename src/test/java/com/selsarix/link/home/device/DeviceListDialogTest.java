package com.selsarix.link.home.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.link.R;
import com.selsarix.link.cyridex.connect.view.AddDeviceActivity;
import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.account.AccountService;
import app.apps.adapter.DeviceAdapter;
import app.account.AccountServiceImplTest;
import app.support.ServiceLocator;
import loopback.AccountRoutes;
import loopback.LoopbackServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import user.UserManager;

/** The device sheet lists the account's TVs from the device server, or offers to add one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogTest {
    private final LoopbackServer server = LoopbackServer.start();

    /** Signs {@code mobile} in against the loopback account server; returns its open id. */
    public static String logIn(LoopbackServer server, String mobile) throws Exception {
        AccountService service = ServiceLocator.getInstance(AccountService.class);
        AccountServiceImplTest.await(service.checkAccountBound(mobile));
        AccountLoginInfo login = AccountServiceImplTest.await(
                service.loginWithPassword(mobile, AccountRoutes.smsCodes(server).get(mobile))).value;
        SelsarixUserInfo user = new SelsarixUserInfo();
        user.access_token = login.access_token;
        user.open_id = login.open_id;
        UserManager.getInstance().saveUserInfo(user);
        return login.open_id;
    }

    /** Registers a TV of account {@code uid} on the loopback device server. */
    public static void registerTv(LoopbackServer server, String uid, String cid, String name) throws Exception {
        String tv = "{\"cid\":\"" + cid + "\",\"device_id\":\"" + cid + "\",\"device_name\":\"" + name + "\","
                + "\"device_type\":\"tv\",\"uid\":\"" + uid + "\"}";
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/device/register")
                .post(RequestBody.create(tv, MediaType.get("application/json"))).build()).execute().close();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void listsTheAccountsTvs() throws Exception {
        registerTv(server, logIn(server, "13800000061"), "tv-cid-61", "客厅电视");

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
