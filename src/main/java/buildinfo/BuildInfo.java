/*
 * Compile-time constants describing the build: a debug switch, package name, build type, build
 * time, and source branch and commit identifiers.
 */
package buildinfo;

/**
 * <pre>
 *     @description: Build info
 * </pre>
 */
public final class BuildInfo {

    /**
     * As a compile-time constant, branches guarded by it can be folded away by the compiler.
     */
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.github.gzuliyujiang.wheelview";

    public static final String BUILD_TYPE = "release";

    public static final String BUILD_TIME = "2023-07-22 03:42";

    public static final String GIT_BRANCH = "unknown";

    public static final String GIT_COMMIT = "5f6467a";
}
