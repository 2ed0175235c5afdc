package app.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;

import java.util.function.BooleanSupplier;

import app.support.ServiceLocator;
import loopback.AccountRoutes;
import loopback.LoopbackServer;
import user.UserManager;

/** Test helper: logs a mobile in on the loopback account server, and waits on the main looper. */
public final class TestLogin {
    private TestLogin() {
    }

    public static final class Outcome<T> implements callback3.Callback2<T> {
        public volatile T value;
        public volatile Throwable error;
        volatile boolean done;

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }
    }

    public static <T> Outcome<T> await(callback2.Callback2<T> call) throws InterruptedException {
        Outcome<T> outcome = new Outcome<>();
        call.enqueue(outcome);
        waitFor(() -> outcome.done);
        return outcome;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Asks the server for an SMS code to the mobile and logs in with it. */
    public static AccountLoginInfo login(LoopbackServer server, String mobile) throws InterruptedException {
        AccountService service = ServiceLocator.getInstance(AccountService.class);
        await(service.checkAccountBound(mobile));
        return await(service.loginWithPassword(mobile, AccountRoutes.smsCodes(server).get(mobile))).value;
    }

    /** As {@link #login}, then keeps the token and open id as the app's logged-in user. */
    public static AccountLoginInfo logIn(LoopbackServer server, String mobile) throws InterruptedException {
        AccountLoginInfo login = login(server, mobile);
        SelsarixUserInfo user = new SelsarixUserInfo();
        user.access_token = login.access_token;
        user.open_id = login.open_id;
        UserManager.getInstance().saveUserInfo(user);
        return login;
    }
}
