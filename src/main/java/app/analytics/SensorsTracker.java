/*
 * Sends events to the Sensors Data SDK. The constructor configures and starts the SDK, registers
 * app-wide properties and logs in the current user. track copies each event's params, adds device
 * and user fields through enrichParams, and submits them as a JSON object. loginUser can be called
 * again later, as AnalyticsHub.loginSensors does.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import user.UserManager;
import app.info.ConfigHolder;
import app.info.DeviceInfo;

import com.selsarix.network.data.account.SelsarixUserInfo;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SensorsTracker extends BaseTracker {

    public static final String DEFAULT_URL = "https://analytics.example/sa?project=default";
    public static final String PRODUCTION_URL = "https://analytics.example/sa?project=production";

    public SensorsTracker(Context context) {
        super(context);

        String flavor = ConfigHolder.getAppInfoBuilder().flavor;
        Log.d("LogSubmit", "flavor: " + flavor);
        String serverURL = DEFAULT_URL;
        // Only the GuanWang flavor reports to the production project; every other flavor,
        // including a null one, uses the default URL.
        if (TextUtils.equals(flavor, "GuanWang")) {
            serverURL = PRODUCTION_URL;
        }
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverURL);
        // auto-track event type bitmask
        saConfigOptions.setAutoTrackEventType(15);
        saConfigOptions.enableLog(false);
        // The ATest flavor flushes after 10 queued events or an interval of 1000 * 10 and does not
        // enable crash tracking; every other flavor enables crash tracking and keeps the SDK's
        // default flushing.
        if (TextUtils.equals(flavor, "ATest")) {
            saConfigOptions.setFlushBulkSize(10);
            saConfigOptions.setFlushInterval(1000 * 10);
        } else {
            saConfigOptions.enableTrackAppCrash();
        }
        //初始化 SDK 和配置
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
        // 注册全局属性
        try {
            JSONObject properties = new JSONObject();
            properties.put("AppName", "DemoApp-Android");
            properties.put("productId", "DemoAppAndroid");
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs in any user who is already signed in when the tracker is built.
        loginUser();
    }

    @Override
    public Map<String, String> enrichParams(Map<String, String> params) {

        Map<String, String> _params = new HashMap<>();

        if (params != null) {
            _params.putAll(params);
        }

        DeviceInfo deviceInfo = ConfigHolder.getDeviceInfo();
        if (deviceInfo != null) {
            // Fields added here override caller params with the same key, because they are put
            // after the copy; a caller's device_id, for example, is replaced.
            _params.put("device_id", deviceInfo.deviceId);
            _params.put("device_name", deviceInfo.deviceName);
            _params.put("tv_model", deviceInfo.model);
            _params.put("tv_device_chip", deviceInfo.chip);
            _params.put("tv_device_version", deviceInfo.version);
            _params.put("MAC", deviceInfo.mac);
        }
        _params.put("phone_mac", ConfigHolder.getExtraInfo().phoneMac);
        SelsarixUserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            _params.put("g_phone_number", userInfo.mobile);
            _params.put("userId", userInfo.open_id);
        }

        return super.enrichParams(_params);
    }

    @Override
    public void track(String event, Map<String, String> params) {
        try {
            Map<String, String> _params = new HashMap<>();

            if (params != null) {
                _params.putAll(params);
            }

            _params = enrichParams(_params);
            Log.d("SSEventLog", ">>>> submit to [sensor], name=" + event + ", data=" + _params);

            JSONObject properties = new JSONObject(_params);
            //数据埋点
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void loginUser() {
        SelsarixUserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Skips login when no user is known or open_id is empty; enrichParams sends the same
        // open_id as userId.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.open_id)) {
            SensorsDataAPI.sharedInstance().login(userInfo.open_id);
        }
    }

}
