package config2;

import app.config2.ThirdPartyKeys;
import app.keys.ConfigKeys;

/**
 * The app's server addresses and client keys. Every server address is the System property
 * "app.server.base" while it is set (the loopback server sets it), else the app's own host.
 */
public final class AppConfig {
    public static final String BASE_URL_PROPERTY = "app.server.base";
    private static final String DEFAULT_HOST = "https://api.link.example";

    private AppConfig() {
    }

    private static String server(String ownHost) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        return base != null && !base.isEmpty() ? base : ownHost;
    }

    public static String getBaseUrl() {
        return server(DEFAULT_HOST);
    }

    public static String getAccountServerUrl() {
        return server("https://account.link.example");
    }

    public static String getDeviceServerUrl() {
        return server("https://device.link.example");
    }

    public static String getCyridexDomain() {
        return server("https://cyridex.link.example");
    }

    public static String getCyridexBaseUrl() {
        return getCyridexDomain();
    }

    public static String getMiniProgramBaseUrl() {
        return server("https://miniprogram.link.example");
    }

    public static String getVendorPushBaseUrl() {
        return server("https://push.link.example");
    }

    public static String getVideoBaseUrl() {
        return server("https://contacts.example");
    }

    public static String getWxBaseUrl() {
        return server("https://wx.link.example");
    }

    public static String getQrBaseUrl() {
        return server("https://qr.link.example");
    }

    public static String getServerKey() {
        return ConfigKeys.API_SECRET;
    }

    public static String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    /** AES-128 key: 16 bytes. */
    public static String getEncryptKey() {
        return "YOUR_AES_KEY_16B";
    }

    public static String getAesKey() {
        return getEncryptKey();
    }

    public static String getAppId() {
        return ThirdPartyKeys.AGENT_APP_ID;
    }

    public static String getAppKey() {
        return ConfigKeys.APP_KEY;
    }

    public static String getAppSecret() {
        return ConfigKeys.APP_SECRET;
    }

    public static String getCyridexAppKey() {
        return ThirdPartyKeys.SECONDARY_APP_KEY;
    }

    public static String getCyridexAppSecret() {
        return ThirdPartyKeys.SECONDARY_APP_SECRET;
    }

    public static String getZenroDorAppKey() {
        return ThirdPartyKeys.OPEN_APP_ID;
    }

    public static String getZenroDorAppSecret() {
        return ThirdPartyKeys.OPEN_APP_SECRET;
    }

    public static String getQRAccessId() {
        return "YOUR_QR_ACCESS_ID";
    }

    public static String getQRSalt() {
        return "YOUR_QR_SALT";
    }

    public static String getWXAccessId() {
        return "YOUR_WX_ACCESS_ID";
    }

    public static String getWXSalt() {
        return "YOUR_WX_SALT";
    }
}
