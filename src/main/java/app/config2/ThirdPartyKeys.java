/*
 * Groups third-party service identifiers, keys and secrets as public static final string literals.
 * The compiler copies such constants into the classes that use them, so those classes must be
 * rebuilt after any value here changes.
 */
package app.config2;

/**
 * 第三方服务配置
 */
public class ThirdPartyKeys {

    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String SECONDARY_APP_KEY = "YOUR_SECONDARY_APP_KEY";

    public static final String APP_SECRET = "YOUR_APP_SECRET";

    public static final String SECONDARY_APP_SECRET = "YOUR_SECONDARY_APP_SECRET";

    public static final String MESSAGE_SECRET = "YOUR_MESSAGE_SECRET";

    public static final String PLATFORM = "umeng";

    public static final String EXTRA_KEY = "";

    public static final String EXTRA_SECRET = "";

    public static final String AGENT_ID = "YOUR_AGENT_ID";

    public static final String AGENT_APP_ID = "YOUR_AGENT_APP_ID";

    public static final String OPEN_APP_ID = "YOUR_OPEN_APP_ID";

    public static final String OPEN_APP_SECRET = "YOUR_OPEN_APP_SECRET";
}
