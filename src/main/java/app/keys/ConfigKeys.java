/*
 * Static string constants for app keys, secrets and third-party app identifiers, gathered in one
 * class so callers refer to them by name.
 */
package app.keys;

public class ConfigKeys {

    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * 微信 AppId
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String API_SECRET = "YOUR_API_SECRET";

    /**
     * QQ appId
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * QQ appKey
     */
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

}
