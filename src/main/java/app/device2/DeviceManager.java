/*
 * Keeps the user's device list and a selected current device in key-value storage through SpUtils,
 * backed by signed server requests. getDeviceList fetches the list asynchronously, caches the raw
 * JSON array, reconciles the current device with checkDeviceList and then hands the list to the
 * callback, falling back to the cached list on any failure. The other request methods unbind,
 * wake, update or register a device, and each returns quietly when the user is not logged in.
 * Saving a non-null current device also publishes a derived DeviceInfo to ConfigHolder, so that
 * holder follows the stored selection.
 */
package app.device2;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selsarix.link.cyridex.data.device.CLDevice;
import com.selsarix.network.data.account.SelsarixUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import user.UserManager;

import app.delegates.ApplicationHolder;
import app.delegates.SpUtils;

import app.info.ConfigHolder;
import app.info.DeviceInfo;

import app.network.ApiClient;

import app.observer.BaseObserver;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 设备列表缓存
 */
@Deprecated
public class DeviceManager {
    public static final String TAG = "DeviceManager";
    /**
     * Holds the raw JSON array text of the last fetched device list; saveDeviceListSp writes it
     * and clearDeviceListSp resets it to an empty string.
     */
    public static final String KEY_DEVICE_LIST = "key_device_list";
    /**
     * Holds the current device serialized with Gson, or an empty string when no device is
     * selected.
     */
    public static final String KEY_CURRENT_DEVICE = "current_device";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile DeviceManager instance;

    public static DeviceManager getInstance() {
        // The first null check skips locking once the instance exists; the second one, inside the
        // lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }


    /**
     * 获取设备列表
     */
    public void getDeviceList(ListCallback callback) {
        // When logged out the method returns without ever calling the callback, so callers must
        // not wait on it in that case.
        if(!UserManager.getInstance().isLogin()) {
            Log.d(TAG, "getDeviceList: not login");
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("page_index","0");
        params.put("page_size","100");
        // The map returned by signParams is the one passed to the request; the unsigned params are
        // not sent directly.
        Map<String, String> paramsSignMap = CyridexServerUtil.signParams(params);
        // The request runs on the io scheduler and its results are observed on the main thread, so
        // both callback paths run on the main thread.
        ApiClient.getInstance().getConfigService()
                .listDevices(paramsSignMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            Log.d(TAG, "getDeviceList onNext: " + result);
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            // The device array is read from data.list; a missing data or list key
                            // throws and drops into the cache fallback below.
                            JSONArray arrayList = dataObj.getJSONArray("list");
                            String listStr = arrayList.toString();
                            List<CLDevice> cLDeviceList = new Gson().fromJson(listStr, new TypeToken<List<CLDevice>>() {}.getType());
                            // The raw text is cached first and the current device is reconciled
                            // before the callback sees the list, so a callback that reads
                            // getCurrentDevice gets the updated selection.
                            saveDeviceListSp(listStr);
                            checkDeviceList(cLDeviceList);
                            if (callback != null) {
                                callback.onSuccess(cLDeviceList);
                            }
                        } catch (Exception e) {
                            // Any exception from reading, parsing, saving or reconciling falls
                            // back to the cached list; onError is used only when the cache yields
                            // null.
                            e.printStackTrace();
                            if (callback != null) {
                                List<CLDevice> deviceListSp = getDeviceListFromSp();
                                if (deviceListSp != null) {
                                    callback.onSuccess(deviceListSp);
                                } else {
                                    callback.onError(e.toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures take the same cache fallback as parse failures, so a
                        // callback cannot tell fresh data from cached data.
                        Log.d(TAG, "onError: " + e.toString());
                        if (callback != null) {
                            List<CLDevice> deviceListSp = getDeviceListFromSp();
                            if (deviceListSp != null) {
                                callback.onSuccess(deviceListSp);
                            } else {
                                callback.onError(e.toString());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Writes only when the text differs from what is stored, so repeating the same list costs one
     * read and no write; the comparison is exact string equality.
     */
    public void saveDeviceListSp(@NonNull String deviceList) {
        Log.d(TAG, "saveDeviceListSP: " + deviceList);
        String deviceListOld = SpUtils.getStringWithDefault(ApplicationHolder.getApplication(), KEY_DEVICE_LIST, "");
        if (!TextUtils.equals(deviceListOld, deviceList)) {
            Log.d(TAG, "saveDeviceListSP: 内容有更新");
            SpUtils.putString(ApplicationHolder.getApplication(), KEY_DEVICE_LIST, deviceList);
        }
    }

    /**
     * Parses the stored array text with Gson; callers in this class treat a null result as having
     * no usable cache.
     */
    public List<CLDevice> getDeviceListFromSp() {
        String deviceList = SpUtils.getStringWithDefault(ApplicationHolder.getApplication(), KEY_DEVICE_LIST, "");
        Log.d(TAG, "getDeviceListSP: " + deviceList);
        return new Gson().fromJson(deviceList, new TypeToken<List<CLDevice>>() {}.getType());
    }

    /**
     * Blocking counterpart of getDeviceList that returns the parsed list, or null when logged out
     * or when the request or parsing fails; unlike the async version it neither updates the cache
     * nor reconciles the current device.
     */
    public List<CLDevice> getDeviceListSync() {
        if(!UserManager.getInstance().isLogin()) {
            Log.d(TAG, "getDeviceListSync: not login");
            return null;
        }
        Map<String,String> params = new HashMap<>();
        params.put("page_index","0");
        params.put("page_size","100");
        Map<String, String> paramsSignMap = CyridexServerUtil.signParams(params);
        List<CLDevice> cLDeviceList = null;
        try {
            // The body is read directly from the call's result, so the calling thread blocks until
            // the response arrives.
            String listStr = ApiClient.getInstance().getConfigService()
                    .listDevicesSync(paramsSignMap).string();
            Log.d(TAG, "onNext: " + listStr);
            JSONObject jsonObject = new JSONObject(listStr);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            JSONArray arrayList = dataObj.getJSONArray("list");
            cLDeviceList = new Gson().fromJson(arrayList.toString(), new TypeToken<List<CLDevice>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cLDeviceList;
    }

    /**
     * Unbinds a device: deviceId is sent as mac_addr, cid as vaid and uid as push_id in a JSON
     * body with the access token. Without a token it returns without calling the callback.
     */
    public void deleteDevice(String deviceId, String cid, String uid, DeleteCallback callback) {
        String accessToken = UserManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            Log.d(TAG, "deleteDevice: not login");
            return;
        }
        // Only an empty map is signed; the identifying values travel in the body, not in the
        // signed parameters.
        Map<String,String> paramsSignMap = CyridexServerUtil.signParams(new HashMap<>());
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("access_token",accessToken);
        paramsMap.put("mac_addr",deviceId);
        paramsMap.put("vaid",cid);
        paramsMap.put("push_id",uid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(paramsMap).toString());
        // 日志中不输出 access_token
        Map<String,String> logMap = new HashMap<>(paramsMap);
        // Removing the token from the copy leaves paramsMap, already serialized into requestBody,
        // untouched.
        logMap.remove("access_token");
        Log.d(TAG, "deleteDevice: body = " + new JSONObject(logMap).toString());
        ApiClient.getInstance().getConfigService()
                .deleteTv(paramsSignMap,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            Log.d(TAG, "deleteDevice onNext: " + result);
                            JSONObject jsonObject = new JSONObject(result);
                            // Code 0 means success; any other server code is passed through with
                            // its msg, and a missing code or msg key throws and is reported as -1.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (callback != null) {
                                if (code == 0) {
                                    callback.onSuccess();
                                } else {
                                    callback.onError(code, msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onError(-1, e.toString());
                            }
                        }
                    }

                    // Transport errors are logged and reported to the callback with code -1.
                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.toString());
                        if (callback != null) {
                            callback.onError(-1, e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据设备列表的返回 信息更新本地当前设备信息
     */
    public final void checkDeviceList(List<CLDevice> list) {
        // An empty list clears the selection and ConfigHolder's device info, so getCurrentDevice
        // returns null afterwards.
        if (list.isEmpty()) {
            Log.d(TAG,"checkDeviceList: 列表为空");
            clearHistoryDevice();
        } else {
            // If the stored device is still in the list it is kept; otherwise the first online
            // device is taken when nothing was stored, or the first device when the stored one is
            // gone. Example: nothing stored and list [A offline, B online] selects B; stored C and
            // list [A, B] selects A.
            CLDevice history = getCurrentDevice();
            if (history == null) {
                for (CLDevice device : list) {
                    // Online means online_status equals 1; the loop returns on the first match, so
                    // list order decides among several online devices.
                    if (device.online_status == 1) {
                        Log.d(TAG, "checkDeviceList: 选取第一个在线设备");
                        saveCurrentDevice(device);
                        return;
                    }
                }
                Log.d(TAG,"checkDeviceList: 无在线设备，选取第一个设备");
                saveCurrentDevice(list.get(0));
            } else {
                // contains and indexOf use CLDevice.equals, so which fields make two entries the
                // same device is decided by that class.
                if (list.contains(history)) {
                    Log.d(TAG,"checkDeviceList: 历史设备合法");
                    try {
                        int index = list.indexOf(history);
                        Log.d(TAG,"checkDeviceList: 更新设备 index = " + index);
                        // Saving the list's entry rather than history refreshes the stored fields
                        // with the server's latest values for the matching device.
                        saveCurrentDevice(list.get(index));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG,"checkDeviceList: 历史设备非法，选取第一个设备");
                    saveCurrentDevice(list.get(0));
                }
            }
        }
    }

    /**
     * Clears both the stored current device and ConfigHolder's device info, whereas
     * saveCurrentDevice(null) clears only the stored value.
     */
    public void clearHistoryDevice() {
        Log.d(TAG,"clearHistoryDevice: ");
        SpUtils.putString(ApplicationHolder.getApplication(), KEY_CURRENT_DEVICE, "");
        ConfigHolder.setDeviceInfo(null);
    }

    /**
     * Only the cached list is cleared; the current device is left as it is.
     */
    public void clearDeviceListSp() {
        Log.d(TAG,"clearDeviceListSP: ");
        SpUtils.putString(ApplicationHolder.getApplication(), KEY_DEVICE_LIST, "");
    }

    /**
     * Sends a wake_up message aimed at the pushId in the current device's extra map, returning
     * quietly when there is no token, no current device or no pushId. The response is only logged
     * and no caller is notified.
     */
    public void pushTvAwakeMsg() {
        Log.d(TAG,"pushTVAwakeMsg: ");
        String accessToken = UserManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            Log.d(TAG, "pushTVAwakeMsg: not login");
            return;
        }
        CLDevice device = getCurrentDevice();
        if (device == null) {
            Log.d(TAG,"pushTVAwakeMsg: do not connect device");
            return;
        }
        Map<String,String> extra = device.extra;
        if (extra == null || !extra.containsKey("pushId")) {
            Log.d(TAG,"pushTVAwakeMsg: no extra or pushId");
            return;
        }
        Map<String,String> paramsSignMap = CyridexServerUtil.signParams(new HashMap<>());
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("access_token",accessToken);
        paramsMap.put("target_id",device.extra.get("pushId"));
        paramsMap.put("msg","wake_up");
        paramsMap.put("ttl","0");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(paramsMap).toString());
        // 日志中不输出 access_token
        Map<String,String> logMap = new HashMap<>(paramsMap);
        logMap.remove("access_token");
        Log.d(TAG, "pushTVAwakeMsg: body = " + new JSONObject(logMap).toString());
        ApiClient.getInstance().getConfigService()
                .pushTvMsg(paramsSignMap,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            Log.d(TAG, "pushTVAwakeMsg onNext: " + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "pushTVAwakeMsg onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the caller's map unchanged as the JSON body, signing only an empty parameter map; the
     * outcome is only logged.
     */
    public void updateDeviceInfo(HashMap<String, Object> paramsMap) {
        if(!UserManager.getInstance().isLogin()) {
            Log.d(TAG, "updateDeviceInfo: not login");
            return;
        }
        Map<String,String> paramsSignMap = CyridexServerUtil.signParams(new HashMap<>());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(paramsMap).toString());
        Log.d(TAG, "updateDeviceInfo: body = " + new JSONObject(paramsMap).toString());
        ApiClient.getInstance().getConfigService()
                .updateDeviceInfo(paramsSignMap,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            Log.d(TAG, "updateDeviceInfo onNext: " + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "updateDeviceInfo onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Registers this phone with a fixed pkg_name and device_type mobile, sending pushId under the
     * key uid. The extra object carries the user's nick name plus the platform brand and model.
     * The outcome is only logged.
     */
    public void registerDevice(String deviceId, String cid, String pushId) {
        if(!UserManager.getInstance().isLogin()) {
            Log.d(TAG, "registerDevice: not login");
            return;
        }
        Map<String,String> paramsSignMap = CyridexServerUtil.signParams(new HashMap<>());
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("device_id",deviceId);
        paramsMap.put("cid",cid);
        paramsMap.put("uid",pushId);
        paramsMap.put("pkg_name","cyridex");
        paramsMap.put("device_type","mobile");

        SelsarixUserInfo userInfo = UserManager.getInstance().getUserInfo();
        Map<String,String> extra = new HashMap<>();
        extra.put("nickName",userInfo.nick_name);
        extra.put("brand",Build.BRAND);
        extra.put("model",Build.MODEL);
        // JSONObject wraps the nested map, so extra is sent as a nested JSON object rather than as
        // a string.
        paramsMap.put("extra",extra);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(paramsMap).toString());
        Log.d(TAG, "registerDevice: body = " + new JSONObject(paramsMap).toString());
        ApiClient.getInstance().getConfigService()
                .registerDevice(paramsSignMap,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            Log.d(TAG, "registerDevice onNext: " + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Uses the same endpoint as registerDevice but sends device_type tv, fixed device_name and
     * mac_addr values and an extra object holding a source entry.
     */
    public void registerDeviceTv(String deviceId, String cid, String pushId) {
        if(!UserManager.getInstance().isLogin()) {
            Log.d(TAG, "registerDeviceTV: not login");
            return;
        }
        Map<String,String> paramsSignMap = CyridexServerUtil.signParams(new HashMap<>());
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("device_id",deviceId);
        paramsMap.put("cid",cid);
        paramsMap.put("uid",pushId);
        paramsMap.put("pkg_name","cyridex");
        paramsMap.put("device_type","tv");
        paramsMap.put("device_name","tv_name_test");
        paramsMap.put("mac_addr","tv_addr_test");

        JSONObject extra = new JSONObject();
        try {
            // The key and value are non-null strings; the catch exists because put declares the
            // checked JSONException.
            extra.put("source","yinhe");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramsMap.put("extra",extra);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(paramsMap).toString());
        Log.d(TAG, "registerDevice: body = " + new JSONObject(paramsMap).toString());
        ApiClient.getInstance().getConfigService()
                .registerDevice(paramsSignMap,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            Log.d(TAG, "registerDevice onNext: " + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Stores the device as Gson JSON and, for a non-null device, builds a DeviceInfo from its
     * fields and publishes it to ConfigHolder. A null device stores an empty string and leaves
     * ConfigHolder unchanged.
     */
    public void saveCurrentDevice(CLDevice device) {
        String deviceInfoStr;
        if (device != null) {
            deviceInfoStr =  new Gson().toJson(device);
        } else {
            deviceInfoStr = "";
        }
        Log.d(TAG,"saveCurrentDevice: " + deviceInfoStr);
        SpUtils.putString(ApplicationHolder.getApplication(), KEY_CURRENT_DEVICE, deviceInfoStr);
        if (device != null) {
            DeviceInfo.DeviceInfoBuilder builder = DeviceInfo.DeviceInfoBuilder.create()
                    .setModel(device.device_id)
                    .setBrand(device.device_name)
                    .setOsVersion(device.mac_addr);
            Map<String,String> extra = device.extra;
            // The three extra-based fields are set only when extra exists; a key that is absent
            // passes null to the builder.
            if (extra != null) {
                builder.setScreenSize(extra.get("model"));
                builder.setLanguage(device.extra.get("chip"));
                builder.setTimezone(device.extra.get("systemVersion"));
            }
            ConfigHolder.setDeviceInfo(builder.build());
        }
    }

    public CLDevice getCurrentDevice() {
        // An empty or missing value means no selection and returns null without calling Gson.
        String deviceInfoStr = SpUtils.getString(ApplicationHolder.getApplication(), KEY_CURRENT_DEVICE);
        if (!TextUtils.isEmpty(deviceInfoStr)) {
            return new Gson().fromJson(deviceInfoStr, CLDevice.class);
        } else {
            return null;
        }
    }

    /**
     * onSuccess may receive the cached list after a failed request or parse, and onError is
     * reached only when no cached list could be read.
     */
    public interface ListCallback {
        void onSuccess(List<CLDevice> list);
        void onError(String error);
    }

    /**
     * Code -1 means the request failed or the response could not be read or parsed. Other codes come from the server.
     */
    public interface DeleteCallback {
        void onSuccess();
        void onError(int code, String error);
    }


}
