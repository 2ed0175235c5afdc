/*
 * Stores three independent server-type choices through SpUtils under separate keys, with "default"
 * passed as the fallback value. While the static clientType equals "MiniProgram", every getter
 * returns "test" without reading storage, but the setters still write, so stored choices reappear
 * once clientType changes.
 */
package app.network2;

import android.text.TextUtils;

import app.support.AppContext;
import app.support.SpUtils;

public class ServerConfig {

    public static final String DEFAULT_SERVER_TYPE = "default";

    public static final String TEST_SERVER_TYPE = "test";

    public static String getServerType() {
        if (TextUtils.equals(clientType, "MiniProgram")) {
            return TEST_SERVER_TYPE;
        }
        return SpUtils.getString2(AppContext.getContext(), "server_type", DEFAULT_SERVER_TYPE);
    }

    public static void setServerType(String serverType) {
        // Affects getServerType only while clientType is anything other than "MiniProgram".
        SpUtils.putString(AppContext.getContext(), "server_type", serverType);
    }

    public static String getMiniProgramServerType() {
        if (TextUtils.equals(clientType, "MiniProgram")) {
            return TEST_SERVER_TYPE;
        }
        return SpUtils.getString2(AppContext.getContext(), "miniProgram_server_type", DEFAULT_SERVER_TYPE);
    }

    public static void setMiniProgramServerType(String serverType) {
        SpUtils.putString(AppContext.getContext(), "miniProgram_server_type", serverType);
    }

    public static void setCyridexServerType(String serverType) {
        SpUtils.putString(AppContext.getContext(), "cyridex_server_type", serverType);
    }

    public static String getCyridexServerType() {
        if (TextUtils.equals(clientType, "MiniProgram")) {
            return TEST_SERVER_TYPE;
        }
        return SpUtils.getString2(AppContext.getContext(), "cyridex_server_type", DEFAULT_SERVER_TYPE);
    }

    /**
     * Must be assigned before the getters are called; null behaves like any non-"MiniProgram"
     * value, so stored types are used.
     */
    public static String clientType;
}
