/*
 * Loads one home's device list through a DataSource and keeps either the bean or the failure for a
 * compose request to read after its wait. Both callback paths call onComplete in a finally block,
 * so completion is signalled even if logging or storing throws.
 */
package com.tuya.sdk.home;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.smart.android.common.utils.L;

import androidx.annotation.Nullable;

import androidx.core.util.Supplier;

public class HomeDeviceListRequest extends BaseRequest implements Runnable, Supplier<TuyaListDataBean> {

    public static final String TAG = "HomeDeviceListRequest";

    public final DataSource loader;
    public final long homeId;
    /**
     * Volatile, so a thread reading after the wait sees the write from whichever thread delivers
     * the callback; stays null on failure.
     */
    public @Nullable volatile TuyaListDataBean result;
    /**
     * Set only on failure, so a null here with a null result means no answer arrived yet.
     */
    @Nullable
    public volatile RequestFailure error;

    public HomeDeviceListRequest(DataSource loader, long homeId) {
        this.loader = loader;
        this.homeId = homeId;
    }
    @Nullable
    @Override
    public TuyaListDataBean get() {
        return result;
    }

    @Nullable
    public final RequestFailure getError() {
        return error;
    }

    @Override
    public void run() {
        loader.loadDeviceList(homeId, new ResultCallback2<TuyaListDataBean>() {
            @Override
            public void onSuccess(TuyaListDataBean bean) {
                try {
                    L.d(TAG, "reFreshHomeDeviceList Success.");
                    HomeDeviceListRequest.this.result = bean;
                } catch (Throwable e){
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    HomeDeviceListRequest.this.onComplete();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                try {
                    L.e(TAG, String.format("reFreshHomeDeviceList error. errCode: %s, errMsg: %s", errorCode, errorMsg));
                    HomeDeviceListRequest.this.error = new RequestFailure(errorCode, errorMsg);
                } catch (Throwable e){
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    HomeDeviceListRequest.this.onComplete();
                }
            }
        });
    }

    /**
     * Holds the code and message passed to onFailure; the compose request forwards them to its own
     * callback.
     */
    public static class RequestFailure {
        public String errCode;
        public String errMsg;

        public RequestFailure(String errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
        }
    }
}
