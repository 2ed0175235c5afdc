// Stand-in for the vendor UI kit's micro-service container entry (com.tuya.smart.api, not
// served): the application the kit runs in, and its service look-up. No service runs in this
// container, so a look-up finds none.
package com.tuya.smart.api;

import android.app.Application;

import com.tuya.smart.api.service.MicroServiceManager;

public final class MicroContext {
    private MicroContext() {
    }

    /** The running application, as the Android runtime holds it. */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public static Object findServiceByInterface(String name) {
        return MicroServiceManager.getInstance().findServiceByInterface(name);
    }
}
