package app.qrcode;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A scanned code is classified and posted as a ScanResult2. */
@RunWith(RobolectricTestRunner.class)
public class QrResultHandlerTest {
    private final List<ScanResult2> posted = new ArrayList<>();

    @Subscribe
    public void onScan(ScanResult2 result) {
        posted.add(result);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private ScanResult2 handle(String code) {
        posted.clear();
        QrResultHandler.getInstance().handleResult(code);
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void tvLoginCodeWithQrIdIsALogin() {
        String code = QrResultHandler.QR_LOGIN_URL + "?qrId=abc123";
        ScanResult2 result = handle(code);
        assertEquals(1, result.getType());
        assertEquals("abc123", result.getData().get("qrId"));
        assertEquals(code, result.getUrl());
    }

    @Test
    public void deviceCodeTakesPushIdBeforeId() {
        ScanResult2 withPushId = handle(QrResultHandler.BASE_URL + "bind?push_id=p1&id=d1");
        assertEquals(2, withPushId.getType());
        assertEquals("p1", withPushId.getData().get("push_id"));
        assertEquals(2, handle(QrResultHandler.BASE_URL + "bind?id=d1").getType());
    }

    @Test
    public void unknownCodesAreRejected() {
        assertEquals(-1, handle("123456").getType());
        assertEquals(-1, handle(QrResultHandler.QR_LOGIN_URL + "?other=1").getType());
        assertEquals(-1, handle("https://elsewhere.example/?push_id=p1").getType());
        assertEquals("无法识别该二维码", handle("https://elsewhere.example/").getMessage());
    }
}
