/*
 * Collects device, app and telephony details into one shared mutable object whose public fields
 * other code reads directly. getInstance creates it on first use. The constructor copies Build
 * constants, then initBase fills in the version, Wi-Fi MAC, user id, screen size and Android id
 * and logs the fields. Location and phone fields keep their defaults (0.0 or null) until a caller
 * runs getLocationInfo or getPhoneInfo with a Context. generateUuid is static and does not touch
 * any instance state.
 */
package app.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.UUID;

import app.core.AppContext;
import app.core.Logger2;
import app.userinfo.ProviderRegistry;

public class DeviceInfo {
    public static String TAG = "DeviceInfo";

    // 应用程序启动时会被initBase初始化，其他信息在需要使用时才再初始化,让启动速度更快
    public String appVersionName;
    public int appVersionCode;
    public int buildVersion;

    public String channel;
    public String umengChannel;

    public String imei;
    public String phoneNumber;
    public String simSerial;
    public String androidId;

    public String imsi;
    public String wifiMac;
    public String model;
    public String brand;
    public String device;
    public String manufacturer;
    public String display;
    public String sdkVersion;
    public int sdkInt;
    public String release;

    public LocationManager locationManager;
    /**
     * Both stay 0.0 until a cached fix or the first listener callback arrives, so a reader cannot
     * tell 0.0 apart from "no fix yet".
     */
    public double latitude = 0.0;
    public double longitude = 0.0;

    public String userId;
    public String friendToken;
    public boolean isTablet;
    public String phoneType;

    public int screenHeight;
    public int screenWidth;

    /**
     * getInstance assigns this before it calls initBase, and nothing in this class resets it, so
     * that path runs initBase once.
     */
    public static DeviceInfo instance;

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
            instance.initBase(AppContext.getContext());
        }

        return instance;
    }

    public DeviceInfo() {
        Log.d(TAG, "DeviceInfo");
        // Build values are read here in the constructor, so they are present even when initBase
        // fails. The channel fields start as empty strings, not null.
        model = Build.MODEL;
        brand = Build.BRAND;
        device = Build.DEVICE;
        manufacturer = Build.MANUFACTURER;
        display = Build.DISPLAY;
        sdkVersion = Build.VERSION.SDK;
        sdkInt = Build.VERSION.SDK_INT;
        release = Build.VERSION.RELEASE;

        channel = "";
        umengChannel = "";
    }

    public static String generateUuid() {
        String serial = null;
        // % binds tighter than +, and the left side is already a String, so each term appends one
        // digit instead of adding numbers. With a BOARD length of 12 and a BRAND length of 7 the
        // string starts "3527", and thirteen digits follow "35" for 15 characters in all.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)
                + Build.BRAND.length() % 10 + (Build.CPU_ABI.length() % 10)
                + Build.DEVICE.length() % 10
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + Build.USER.length() % 10;

        try {
            // SERIAL is read by reflection. Any failure, including a null value whose toString
            // throws, falls back to the literal "serial" so the UUID can still be built.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
            e.printStackTrace();
            serial = "serial";
        }

        // The two String hashCodes are ints widened, with sign extension, to longs for the high
        // and low halves. The same Build values therefore always give the same UUID string.
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    /**
     * One-shot listener: the first fix overwrites the coordinates and unregisters the listener. It
     * reads the locationManager field, which requestLocation assigns before registering it.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationManager.removeUpdates(locationListener);
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    public void requestLocation(Context context) {
        String serviceName = Context.LOCATION_SERVICE;
        locationManager = (LocationManager) context.getSystemService(serviceName);
        // 查找可用的位置提供者
        String provider;
        // Providers are tried in the order GPS, then network. Passive is chosen as the fallback
        // without checking whether it is enabled.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            provider = LocationManager.PASSIVE_PROVIDER;
        }

        // 获取上一次的位置，可能为null
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Either the fine or the coarse permission is enough. With neither, nothing is read or
            // registered and the coordinates keep their earlier values.
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // A cached fix is used at once and no listener is registered. Only a null
                // last-known location leads to live updates.
                this.latitude = latitude;
                this.longitude = longitude;
            } else {
                // 监听位置变化，四个参数为：用哪个提供者，多长时间更新一次，多大位置距离更新一次，监听
                locationManager.requestLocationUpdates(provider, 3000, 1, locationListener);
            }
        }
    }

    public void getLocationInfo(Context context) {
        Logger2.log(TAG,"start getLocationInfo....");

        // Catches any exception from requestLocation, such as a null LocationManager or a
        // SecurityException, logs it and returns normally.
        try {
            requestLocation(context);
        } catch (Exception e) {
            Log.e(TAG, "getLatitudeAndLongtitude.Exception:\n" + e.toString());
        }
        Logger2.log(TAG,"end getLocationInfo....");

    }

    @SuppressLint("MissingPermission")
    public void getPhoneInfo(Context context) {
        Logger2.log(TAG,"start getPhoneInfo....");

        PackageManager packageManager = context.getPackageManager();
        try {
            // The PackageInfo result is discarded. If this lookup throws NameNotFoundException,
            // none of the telephony fields or isTablet are set. Other exceptions from
            // TelephonyManager are not caught and reach the caller.
            packageManager.getPackageInfo(context.getPackageName(), 0);
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            phoneNumber = tm.getLine1Number();
            imsi = tm.getSubscriberId();
            simSerial = tm.getSimSerialNumber();
            isTablet = isTablet(context);
            // Any phone type other than GSM, CDMA or SIP, including PHONE_TYPE_NONE, maps to
            // "NONE".
            int phoneTypeInt = tm.getPhoneType();
            if (TelephonyManager.PHONE_TYPE_GSM == phoneTypeInt) {
                phoneType = "GSM";
            } else if (TelephonyManager.PHONE_TYPE_CDMA == phoneTypeInt) {
                phoneType = "CDMA";
            } else if (TelephonyManager.PHONE_TYPE_SIP == phoneTypeInt) {
                phoneType = "SIP";
            } else {
                phoneType = "NONE";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Logger2.log(TAG,"end getPhoneInfo....");
    }

    public final void initBase(Context context) {
        Logger2.log(TAG,"start initBase...");

        PackageManager packageManager = context.getPackageManager();
        try {
            // A NameNotFoundException here skips the rest of this block, including logDeviceInfo.
            // The Android id lookup below still runs.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;

            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // 取得WifiInfo对象
            WifiInfo wInfo = wifi.getConnectionInfo();
            // 获取Mac地址
            wifiMac = wInfo.getMacAddress();

            // This try only handles NameNotFoundException, so any other exception from this lookup
            // escapes initBase and getInstance.
            userId = ProviderRegistry.getInstance().getUserInfoProvider().getUserId();

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            screenHeight = wm.getDefaultDisplay().getHeight();
            screenWidth = wm.getDefaultDisplay().getWidth();

            // This runs before any location or phone lookup, so at this point the coordinates
            // print 0.0 and imei, phoneType and friendToken print null.
            logDeviceInfo();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // A separate try, so the Android id is still attempted when the package lookup failed;
            // any failure here is swallowed.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }

        // Null and empty both become "NoAndroidId", so androidId is never null or empty once
        // initBase returns normally.
        if (TextUtils.isEmpty(androidId)) {
            androidId = "NoAndroidId";
        }
        Logger2.log(TAG,"end initBase...");

    }

    /**
     * Only prints the current field values and triggers no lookups, so its output depends on which
     * init methods have already run.
     */
    public void logDeviceInfo() {
        Logger2.log(TAG, "versionName: " + appVersionName);
        Logger2.log(TAG, "versionCode: " + appVersionCode);

        Logger2.log(TAG, "buildVersion: " + buildVersion);

        Logger2.log(TAG, "channel: " + channel);
        Logger2.log(TAG, "umengChannel: " + umengChannel);

        Logger2.log(TAG, "imei: " + imei);
        Logger2.log(TAG, "唯一的用户ID IMSI: " + imsi);
        Logger2.log(TAG, "唯一的取出iccid : " + simSerial);
        Logger2.log(TAG, "tel: " + phoneNumber);
        Logger2.log(TAG, "wifiMac: " + wifiMac);

        Logger2.log(TAG, "model: " + model);
        Logger2.log(TAG, "brand: " + brand);
        Logger2.log(TAG, "mobileDevice: " + device);
        Logger2.log(TAG, "manufacturer: " + manufacturer);

        Logger2.log(TAG, "sdk: " + sdkVersion);
        Logger2.log(TAG, "sdkInt: " + sdkInt);
        Logger2.log(TAG, "release: " + release);
        Logger2.log(TAG, "display: " + display);

        Logger2.log(TAG, "经度: " + latitude);
        Logger2.log(TAG, "纬度: " + longitude);

        Logger2.log(TAG, "用户id: " + userId);
        Logger2.log(TAG, "友盟token: " + friendToken);

        Logger2.log(TAG, "是否平板: " + isTablet);
        Logger2.log(TAG, "手机制式类型: " + phoneType);

        Logger2.log(TAG, "屏幕高度: " + screenHeight);
        Logger2.log(TAG, "屏幕宽度: " + screenWidth);
    }

    public static boolean isTablet(Context context) {
        // Masks the size bits of screenLayout and compares them with LARGE, so large and xlarge
        // layouts count as tablets and small and normal layouts do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
