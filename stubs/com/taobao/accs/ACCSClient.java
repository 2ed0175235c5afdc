// Stand-in for Taobao ACCS's client registry (not served by any registry): keeps the configured
// clients by tag.
package com.taobao.accs;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ACCSClient {
    private static final Map<String, AccsClientConfig> CLIENTS = new ConcurrentHashMap<>();

    public static boolean init(Context context, AccsClientConfig config) throws AccsException {
        if (config == null) throw new AccsException("config null");
        CLIENTS.put(config.getTag(), config);
        return true;
    }
}
