/*
 * Display helpers for contacts and calls: a rotating avatar color, initials from a name, a
 * device-type label, TV-device checks, and a static incoming-call flag.
 */
package app.videocall.call;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.wellaren.videocall.data.ContactsDeviceInfo;
import com.wellaren.videocall.data.ContactsResp;

import java.util.List;

public class CallDisplayUtil {
    public static final String TAG = "e";
    public static int colorIndex;
    public static boolean inComingCall;


    /**
     * 依次循环返回备选颜色
     */
    public static int nextAvatarColor() {
        String[] colors = {"#80A1FF", "#95A5BB", "#72C59C", "#A49CFE", "#ECC348", "#F9B487"};

        // The counter cycles through the six entries; for example, colorIndex 7 gives 7 % 6 = 1,
        // the second color, and then becomes 8. resetColorIndex restarts the cycle at the first
        // color.
        String color = colors[colorIndex % 6];
        colorIndex++;
        return Color.parseColor(color);
    }

    /**
     * Examples: "john smith" gives "J S", and "Anna Lee Cruz" gives "A L" because only the first
     * two space-separated words count. "alice" gives "A". A first character with no case, such as
     * a Chinese character, is returned unchanged, and "42abc" or an empty name gives "".
     */
    public static String getInitials(String defaultName) {
        // 首字符为数字时，直接返回空
        if (TextUtils.isEmpty(defaultName) || Character.isDigit(defaultName.charAt(0))) {
            return "";
        }
        // 首字符非英文字母时，直接截取
        if (!Character.isLowerCase(defaultName.charAt(0)) && !Character.isUpperCase(defaultName.charAt(0))) {
            return defaultName.substring(0, 1);
        }
        String[] array = defaultName.split(" ");
        if (array.length > 1) {
            return array[0].substring(0, 1).toUpperCase() + " " + array[1].substring(0, 1).toUpperCase();
        } else {
            return array[0].substring(0, 1).toUpperCase();
        }
    }

    public static String getDeviceName(String registerType) {
        if (TextUtils.isEmpty(registerType)) {
            return "";
        }
        // Maps "tv", "pad" and "mobile" to the Chinese labels for TV, tablet and phone; any other
        // value gives "".
        switch (registerType) {
            case "tv":
                return "电视";
            case "pad":
                return "平板";
            case "mobile":
                return "手机";
            default:
                return "";
        }
    }

    /**
     * contactsResp must not be null; a contact with no device list counts as having no TV.
     */
    public static boolean hasTvDevice(ContactsResp contactsResp) {
        List<ContactsDeviceInfo> yxAccounts = contactsResp.yxAccounts;
        if (yxAccounts != null && !yxAccounts.isEmpty()) {
            //检查设备是否存在type = tv 设备
            for (ContactsDeviceInfo deviceInfo : yxAccounts) {
                String deviceType = deviceInfo.getYxRegisterType();
                if ("tv".equals(deviceType)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setInComingCall(boolean inComingCall) {
        Log.d(TAG, "setIsInComingCall:" + inComingCall);
        CallDisplayUtil.inComingCall = inComingCall;
    }

    public static boolean isInComingCall() {
        return inComingCall;
    }

    public static boolean isTvType(String registerType) {
        if ("tv".equals(registerType)) {
            return true;
        }
        return false;
    }

    public static void resetColorIndex() {
        colorIndex = 0;
    }
}
