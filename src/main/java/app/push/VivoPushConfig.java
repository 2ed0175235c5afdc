/*
 * Release-build constants with debug off and a fixed package name string.
 */
package app.push;

/**
 * The configuration of com.zenrodor.
 */
public final class VivoPushConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PUSH_PACKAGE = "com.zenrodor.vivo";
}
