/*
 * Serves home-scoped reads and writes of device business-property beans by forwarding each call to
 * a device-level bean list manager fetched once, at construction, from the device plugin. Calls
 * that take a home id first ask the home relation cache for that home's devices, then act on each
 * device id. Overloads whose home id is marked deprecated ignore it and work by device id or on
 * the whole cache. When the manager is absent, every method does nothing, returns an empty list or
 * returns null. One shared instance is handed out by a double-checked lazy getter.
 */
package com.tuya.sdk.home;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.cache.TuyaHomeRelationCacheManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.api.IHomePatchCacheManager;
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.api.ITuyaDeviceBizPropBeanListManager;
import com.tuya.smart.sdk.api.ITuyaDeviceListManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TuyaHomePatchCacheManager implements IHomePatchCacheManager {

    public static final String TAG = "TuyaHomePatchCacheManager";
    @Nullable
    public ITuyaDeviceBizPropBeanListManager beanListManager;
    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed object rather
     * than a partly initialised one.
     */
    public volatile static TuyaHomePatchCacheManager instance;

    public TuyaHomePatchCacheManager() {
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (devicePlugin != null) {
            ITuyaDeviceListManager bolutePlugin = devicePlugin.getSyteNoDeviceInstance();
            if (bolutePlugin != null) {
                beanListManager = bolutePlugin.getTuyaDeviceBizPropBeanListManager();
            }
        }
    }

    public static IHomePatchCacheManager getInstance() {
        if (instance == null) {
            synchronized (TuyaHomePatchCacheManager.class) {
                // Rechecked under the lock so two threads that both saw null do not each construct
                // an instance.
                if (instance == null) {
                    instance = new TuyaHomePatchCacheManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void clear() {
        if (beanListManager != null) {
            beanListManager.clear();
        }
    }

    @Override
    public void clear(Long homeId) {
        // Only devices the relation cache currently lists for the home are cleared; a home listing
        // 3 devices gives 3 clearByDevId calls, and an unlisted home clears nothing.
        List<DeviceBean> deviceList = TuyaHomeRelationCacheManager.getInstance().getDevList(homeId);
        L.d(TAG, String.format(Locale.ENGLISH, "clear, dev list：%d in home %d: ", deviceList != null ? deviceList.size() : 0, homeId));
        if (deviceList != null && beanListManager != null) {
            for (DeviceBean deviceBean : deviceList) {
                beanListManager.clearByDevId(deviceBean.getDevId());
            }
        }
    }

    @Override
    @Nullable
    public DeviceBizPropBean getDeviceBizPropBean(@Deprecated Long homeId, String devId) {
        // The home id is dropped; the lookup depends on the device id alone.
        return getDeviceBizPropBean(devId);
    }

    @Override
    public List<DeviceBizPropBean> getDeviceBizPropBeanList(Long homeId) {
        List<DeviceBean> deviceList = TuyaHomeRelationCacheManager.getInstance().getDevList(homeId);
        L.d(TAG, String.format(Locale.ENGLISH, "getDeviceBizPropBeanList, dev list：%d in home %d: ", deviceList != null ? deviceList.size() : 0, homeId));
        if (deviceList != null && beanListManager != null) {
            List<DeviceBizPropBean> result = new ArrayList<>();
            for (DeviceBean deviceBean : deviceList) {
                // Devices with no cached bean are skipped, so 4 listed devices with 1 uncached
                // yield a 3-element list.
                DeviceBizPropBean bizPropBean = beanListManager.getDeviceBizPropBean(deviceBean.getDevId());
                if (bizPropBean != null) {
                    result.add(bizPropBean);
                }
            }
            return result;
        }

        // An empty list, not null, when the home has no device list or the manager is missing.
        return new ArrayList<>();
    }

    @Override
    public List<DeviceBizPropBean> getDeviceBizPropBeanListFromLocal(@Deprecated Long homeId) {
        List<DeviceBizPropBean> result = new ArrayList<>();
        if (beanListManager != null) {
            // Replaces the empty default with whatever the manager returns.
            result = beanListManager.getDeviceBizPropBeanListFromLocal();
        }
        return result;
    }

    @Override
    public void putDeviceBizPropList(@Deprecated Long homeId, List<DeviceBizPropBean> deviceBizPropBeans) {
        if (beanListManager != null) {
            beanListManager.putDeviceBizPropList(deviceBizPropBeans);
        }
    }

    @Override
    public void remove(@Deprecated Long l, String devId) {
        if (beanListManager != null) {
            beanListManager.remove(devId);
        }
    }

    @Override
    public void removeDevBizPropBeanInHome(Long homeId) {
        List<DeviceBean> deviceList = TuyaHomeRelationCacheManager.getInstance().getDevList(homeId);
        L.d(TAG, String.format(Locale.ENGLISH, "removeDevBizPropBeanInHome, dev list：%d in home %d: ", deviceList != null ? deviceList.size() : 0, homeId));
        if (deviceList != null && beanListManager != null) {
            // Gathers every id so the manager gets one batch remove, unlike clear(Long), which
            // calls it once per device.
            List<String> devIds = new ArrayList<>();
            for (DeviceBean deviceBean : deviceList) {
                devIds.add(deviceBean.getDevId());
            }
            beanListManager.remove(devIds);
        }

    }

    @Override
    public void update(String devId, int otaUpgradeStatus) {
        if (beanListManager != null && devId != null) {
            DeviceBizPropBean bizPropBean = beanListManager.getDeviceBizPropBean(devId);
            if (bizPropBean != null) {
                // The cached bean is changed and then written back through update, keyed by the
                // bean's own device id.
                bizPropBean.setOtaUpgradeStatus(otaUpgradeStatus);
                beanListManager.update(bizPropBean.getDevId(), bizPropBean);
            }
        }
    }

    @Nullable
    @Override
    public DeviceBizPropBean getDeviceBizPropBean(String devId) {
        // A null device id returns null without consulting the manager.
        if (beanListManager != null && devId != null) {
            return beanListManager.getDeviceBizPropBean(devId);
        }
        return null;
    }
}
