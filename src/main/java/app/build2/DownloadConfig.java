/*
 * Compile-time constants for a release build with debug off, plus the breakpoint database file
 * name; the deprecated legacy name resolves to the same string.
 */
package app.build2;

/**
 * The configuration of OkDownload.
 */
public final class DownloadConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int UNSET_INT = -1;
    public static final String SUFFIX = "";

    public static final String DATABASE_NAME = "com.liulishuo.okdownload.breakpoint.sqlite";
    @Deprecated
    public static final String LEGACY_DATABASE_NAME = DATABASE_NAME;
}
