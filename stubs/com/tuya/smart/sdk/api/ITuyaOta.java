// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.StandInCloud;

import java.util.List;

/** Firmware upgrade of one device: the device installs what the cloud offers and reports done. */
public class ITuyaOta {
    private final String devId;
    private IOtaListener listener;

    public ITuyaOta(String devId) {
        this.devId = devId;
    }

    public void getOtaInfo(IGetOtaInfoCallback callback) {
        if (StandInCloud.device(devId) == null) callback.onFailure("11001", "device not found");
        else callback.onSuccess(StandInCloud.firmware(devId));
    }

    public void setOtaListener(IOtaListener listener) {
        this.listener = listener;
    }

    public void startOta() {
        if (listener == null) return;
        List<UpgradeInfoBean> infos = StandInCloud.firmware(devId);
        UpgradeInfoBean offered = null;
        for (UpgradeInfoBean info : infos) if (info.getUpgradeStatus() == 1) offered = info;
        if (offered == null) {
            listener.onFailure(0, "5005", "no firmware to upgrade");
            return;
        }
        listener.onProgress(offered.getType(), 100);
        offered.setCurrentVersion(offered.getVersion());
        offered.setUpgradeStatus(0);
        listener.onSuccess(offered.getType());
    }

    public void onDestroy() {
        listener = null;
    }
}
