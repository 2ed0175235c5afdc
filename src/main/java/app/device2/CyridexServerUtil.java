/*
 * Builds signed request parameters. signParams copies the caller's map, adds the user's access key
 * and open ID when present, the app key and a timestamp in seconds, then adds a sign from
 * computeSign. The sign joins each key and value in ascending key order, appends appSecret, hashes
 * with Md5Utils.md5 and lowercases the result. The app credentials are read once from AppConfig
 * when the class loads.
 */
package app.device2;

import android.text.TextUtils;
import android.util.Log;

import user.UserManager;
import app.support.Md5Utils;
import com.selsarix.network.data.account.SelsarixUserInfo;
import config2.AppConfig;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class CyridexServerUtil {
    public static final String TAG = "CyridexServerUtil";
    public final static String serviceName = "cyridex";
    public final static String appId = AppConfig.getAppId();
    public final static String appKey = AppConfig.getAppKey();
    public final static String appSecret = AppConfig.getAppSecret();

    /**
     * Plain String.compareTo order, the same as a TreeMap with no comparator, so "ak" sorts before
     * "appkey" and "time" before "uid".
     */
    public static class SignKeyComparator implements Comparator<String> {
        @Override
        public int compare(String left, String right) {
            return left.compareTo(right);
        }
    }

    /**
     * 添加sign系列参数
     *
     * @param params 原始参数
     * @return 添加sign系列参数的参数
     */
    public static Map<String, String> signParams(final Map<String, String> params) {
        // Works on a copy, so the caller's map is not changed; null params give a map with only
        // the added keys.
        Map<String, String> _p = new HashMap<>();
        if (params != null) {
            _p.putAll(params);
        }
        String ak = UserManager.getInstance().getAccessKey();
        if (!TextUtils.isEmpty(ak)) {
            _p.put("ak", ak);
        }
        SelsarixUserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.open_id)) {
            _p.put("uid", userInfo.open_id);
        }
        _p.put("appkey", appKey);
        // Current time in whole seconds as text; for example 12345678 ms gives "12345".
        _p.put("time", (System.currentTimeMillis() / 1000L) + "");
        // The sign is computed before the "sign" key is added, so it never covers itself.
        String sign = computeSign(_p);
        _p.put("sign", sign);
        return _p;
    }

    /**
     * Example: {time=5, ak=x} gives "ak" "x" "time" "5" joined as "akxtime5" plus appSecret, then
     * hashed. sortedMap returns null for an empty map, so calling this directly with one throws
     * NullPointerException; through signParams the map always holds appkey and time.
     */
    public static String computeSign(Map<String, String> pSignMap) {
        StringBuilder _sb = new StringBuilder();
        Map<String, String> sortedParams = sortedMap(pSignMap);
        for (Map.Entry<String, String> p : sortedParams.entrySet()) {
            _sb.append(p.getKey());
            _sb.append(p.getValue());
        }
        // 加上appSecret
        _sb.append(appSecret);
        // Lowercased so the sign has one fixed case.
        String sign = Md5Utils.md5(_sb.toString()).toLowerCase();
        Log.d(TAG, "sign=" + sign);
        return sign;
    }


    public static Map<String, String> sortedMap(final Map<String, String> pParams) {
        // Null or empty input gives null instead of an empty map; otherwise a new sorted copy is
        // returned.
        if (pParams == null || pParams.isEmpty()) return null;
        Map<String, String> sortedMap = new TreeMap<String, String>(new SignKeyComparator());
        sortedMap.putAll(pParams);
        return sortedMap;
    }

}
