/*
 * Holds constant push settings: a debug flag, a package name and a build type.
 */
package push.config;

public final class PushConfig {
    public final static boolean DEBUG = false;

    public final static String MEIZU_PACKAGE = "com.zenrodor.meizu";

    public final static String BUILD_TYPE = "release";
}
