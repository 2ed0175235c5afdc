package com.wellaren.videocall.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.wellaren.videocall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.userinfo.ProviderRegistry;
import app.userinfo.UserInfoProvider;
import loopback.LoopbackServer;
import loopback.VideocallRoutes;

/** The video-call contact pages against the contact server: the list (VC-2) and adding by phone (VC-7). */
@RunWith(RobolectricTestRunner.class)
public class ContactsPagesTest {
    private LoopbackServer server;
    private VideocallRoutes.User me;
    private VideocallRoutes.User grandma;
    private VideocallRoutes.User cousin;

    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Before
    public void setUp() {
        server = LoopbackServer.start();
        long n = System.nanoTime() % 1000000;
        me = VideocallRoutes.addUser(server, "me" + n, "tok" + n, "1390000" + String.format("%04d", n % 10000), "我");
        VideocallRoutes.addDevice(server, me, "mobile", "我的手机", false);
        grandma = VideocallRoutes.addUser(server, "gm" + n, null, "1380000" + String.format("%04d", n % 10000), "奶奶");
        VideocallRoutes.addDevice(server, grandma, "tv", "客厅电视", true);
        cousin = VideocallRoutes.addUser(server, "cz" + n, null, "1370000" + String.format("%04d", n % 10000), "表哥");
        VideocallRoutes.Relation agreed = new VideocallRoutes.Relation();
        agreed.rlsFlag = VideocallRoutes.AGREE;
        agreed.remark = "奶奶";
        me.friends.put(grandma.selsarixOpenId, agreed);
        VideocallRoutes.Relation asking = new VideocallRoutes.Relation();
        asking.rlsFlag = VideocallRoutes.WAIT_MINE;
        me.friends.put(cousin.selsarixOpenId, asking);
        final String openId = me.selsarixOpenId;
        final String token = me.tokens.get(0);
        ProviderRegistry.getInstance().setUserInfoProvider(new UserInfoProvider.DefaultUserInfoProvider() {
            @Override
            public boolean isLogin() {
                return true;
            }

            @Override
            public String getUserId() {
                return openId;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    @Test
    public void contactsList_showsTheContactsAndCountsTheRequests() {
        ContactsListActivity page = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_contacts);
        // the list holds a header entry, me (my own devices), grandma and the pending cousin
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        assertEquals("1", ((TextView) page.findViewById(R.id.tvApplyCount)).getText().toString());
    }

    @Test
    public void addByPhone_sendsTheRequestAndCloses() {
        AddContactsByIdActivity page = Robolectric.buildActivity(AddContactsByIdActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_input_phone_number)).setText(cousin.mobile);
        ((EditText) page.findViewById(R.id.et_input_name)).setText("表哥");
        me.friends.remove(cousin.selsarixOpenId);
        page.findViewById(R.id.bt_save).performClick();

        until(page::isFinishing);
        assertEquals(VideocallRoutes.WAIT_OTHER, me.friends.get(cousin.selsarixOpenId).rlsFlag);
        assertEquals(VideocallRoutes.WAIT_MINE, cousin.friends.get(me.selsarixOpenId).rlsFlag);
    }
}
