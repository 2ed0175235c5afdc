// Stand-in for the vendor UI kit's micro-service registry (com.tuya.smart.api, not served). The
// vendor's services (cloud-storage purchase, family, theme, tab style...) are not part of this
// app, so no service is registered and every look-up answers null, as the callers allow.
package com.tuya.smart.api.service;

public final class MicroServiceManager {
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> T findServiceByInterface(String name) {
        return null;
    }
}
