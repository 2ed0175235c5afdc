// Stand-in for the Tuya cloud-storage purchase service (vendor billing, served by no registry):
// called members only. No such service is registered (MicroServiceManager answers null).
package com.tuya.smart.camera.cloud.purchase;

import android.content.Context;

import com.tuya.smart.sdk.bean.DeviceBean;

public abstract class AbsCameraCloudPurchaseService {
    public abstract void buyCloudStorage(Context context, DeviceBean deviceBean, String homeId, AbsCloudCallback callback);

    public void destroy() {
    }
}
