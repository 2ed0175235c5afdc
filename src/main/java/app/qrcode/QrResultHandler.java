/*
 * Classifies a decoded QR string by which known URL it contains and posts the outcome as a
 * ScanResult2 on the default EventBus. The event carries the code, message, query parameters and
 * raw text. Code 1 means a login code with a qrId, 2 means a portal link with push_id or id, and
 * -1 means anything else.
 */
package app.qrcode;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.selsarix.link.event.ScanEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import config2.AppConfig;

public class QrResultHandler {
    public static final String TAG = "c";
    public static volatile QrResultHandler instance;

    public static final String BASE_URL = "https://portal.vendor.example/";
    /**
     * Built once when the class loads, so a later change to AppConfig.getBaseUrl() does not reach
     * this constant.
     */
    public static final String QR_LOGIN_URL = AppConfig.getBaseUrl()
            + "/tv/qr-login";
    public static QrResultHandler getInstance() {
        if (instance == null) {
            synchronized (QrResultHandler.class){
                if(instance==null){
                    instance = new QrResultHandler();
                }
            }
        }
        return instance;
    }

    public void handleResult(String decodedBarcode) {
        ScanEvent event = null;
        // Purely numeric text is rejected before any URL parsing, and code -1 is posted at once.
        if (TextUtils.isDigitsOnly(decodedBarcode)) {
            Log.d(TAG, "HandleResult: isDigitsOnly");
            event = new ScanEvent(-1, "无法识别该二维码");
            EventBus.getDefault().post(new ScanResult2(event.code, event.msg, event.param, decodedBarcode));
            return;
        }
        Map<String, String> queryParams = parseQueryParams(decodedBarcode);
        Log.d(TAG, "HandleResult: " + queryParams);

        int code = -1;
        String msg = "无法识别该二维码";
        String id;

        // This check runs before the BASE_URL check, so text containing both is treated as a login
        // code.
        if (decodedBarcode.contains(QR_LOGIN_URL)) {
            String qrId = queryParams.get("qrId");
            if (!TextUtils.isEmpty(qrId)) {
                code = 1;
                msg = "成功";
                event = new ScanEvent(code, msg, queryParams);
            } else {
                event = new ScanEvent(code, msg, queryParams);
            }
        } else if (decodedBarcode.contains(BASE_URL)) {
            // push_id wins over id. For a query of just id=7, push_id is absent, id gives "7" and
            // the code becomes 2.
            id = queryParams.get("push_id");
            if (TextUtils.isEmpty(id)) {
                id = queryParams.get("id");
            }
            if (!TextUtils.isEmpty(id)) {
                code = 2;
                msg = "成功";
                event = new ScanEvent(code, msg, queryParams);
            } else {
                event = new ScanEvent(code, msg, queryParams);
            }
        } else {
            event = new ScanEvent(code, msg, queryParams);
        }
        EventBus.getDefault().post(new ScanResult2(event.code, event.msg, event.param, decodedBarcode));
    }


    public final Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        try {
            Uri uri = Uri.parse(url);
            // Names come back without duplicates and getQueryParameter returns the first value, so
            // for a=1&a=2 only "1" is kept. An opaque string throws here and gives an empty map.
            Set<String> paramNames = uri.getQueryParameterNames();
            for (String paramName : paramNames) {
                params.put(paramName, uri.getQueryParameter(paramName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

}
