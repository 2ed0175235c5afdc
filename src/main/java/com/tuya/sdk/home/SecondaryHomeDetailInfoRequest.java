/*
 * Loads one home's secondary detail through a DataSource and exposes it through get() for a
 * compose request. On success the bean is stored. On failure nothing is stored, so get() stays
 * null, and the locally cached product references, device business properties and standard product
 * configs are loaded instead. Either way onComplete runs in a finally block, so completion is
 * always signalled.
 */
package com.tuya.sdk.home;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;

import androidx.annotation.Nullable;

import androidx.core.util.Supplier;

public class SecondaryHomeDetailInfoRequest extends BaseRequest implements Runnable, Supplier<TuyaSecondaryListDataBean> {

    public static final String TAG = "SecondaryHomeDetailInfoRequest";

    public DataSource loader;
    public final long homeId;
    /**
     * Volatile, so the waiting thread sees the callback's write; null until success and after any
     * failure.
     */
    @Nullable
    public volatile TuyaSecondaryListDataBean result;


    public SecondaryHomeDetailInfoRequest(DataSource loader, long homeId) {
        this.loader = loader;
        this.homeId = homeId;
    }

    @Nullable
    @Override
    public TuyaSecondaryListDataBean get() {
        return result;
    }

    @Override
    public void run() {
        loader.loadSecondaryHomeDetail(homeId, new ResultCallback2<TuyaSecondaryListDataBean>() {
            @Override
            public void onSuccess(TuyaSecondaryListDataBean bean) {
                try {
                    L.d(TAG, "getSecondaryHomeDetail Success.");
                    SecondaryHomeDetailInfoRequest.this.result = bean;
                } catch (Throwable e){
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    SecondaryHomeDetailInfoRequest.this.onComplete();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                try {
                    L.e(TAG, String.format("getSecondaryHomeDetail error. errCode: %s, errMsg: %s", errorCode, errorMsg));
                    // Fall back to locally cached data when the request fails.
                    loadProductRefListFromLocal();
                    loadDeviceBizPropListFromLocal();
                    loadStandardProductConfigsFromLocal();
                } catch (Throwable e){
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    SecondaryHomeDetailInfoRequest.this.onComplete();
                }
            }
        });
    }

    private void loadProductRefListFromLocal() {
        L.d(TAG, "loadProductRefListFromLocal");
        // If the device plugin is not registered, the local product-reference load is skipped
        // without error.
        final ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (null != plugin) {
            plugin.getSyteNoDeviceInstance().getAllProductRefListFromLocal();
        }
    }

    private void loadDeviceBizPropListFromLocal() {
        L.d(TAG, "loadDeviceBizPropListFromLocal");
        // Unlike the other two local loads, this one goes through TuyaHomePatchCacheManager and is
        // keyed by this request's home id.
        TuyaHomePatchCacheManager.getInstance().getDeviceBizPropBeanListFromLocal(this.homeId);
    }

    private void loadStandardProductConfigsFromLocal() {
        L.d(TAG, "loadStandardProductConfigsFromLocal");
        final ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (null != plugin) {
            plugin.getSyteNoDeviceInstance().getAllStandardProductConfigsFromLocal();
        }
    }
}
