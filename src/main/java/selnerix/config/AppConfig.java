/*
 * Compile-time constants for the release build: debug off, package name, build type.
 */
package selnerix.config;

public final class AppConfig {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.selsarix.selnerix";

    public static final String BUILD_TYPE = "release";
}
