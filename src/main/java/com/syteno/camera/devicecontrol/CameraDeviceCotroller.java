/*
 * Controls one device by id through the SDK device instance, keeping point state in a
 * DpCamOperatorManager built from the cached DeviceBean. publishCameraDps calls dpOperate, which
 * either sends a getDp query or publishes generated dps, and stamps the pending OperatorMsgBean
 * with the dp id. When the device later reports that dp, onDpUpdate stores the new values first.
 * Then, only if a pending bean with that id was removed from mOperatorMsgCache, it fires the
 * operator's notifySuccess. A publish error removes the bean and reports failure instead.
 * onDestroy drops the device and manager references, so it must be the last call.
 */
package com.syteno.camera.devicecontrol;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.api.ITuyaCameraDeviceControlCallback;
import com.syteno.camera.devicecontrol.bean.OperatorMsgBean;
import com.syteno.camera.devicecontrol.utils.CRC32;
import com.syteno.camera.devicecontrol.utils.CameraUtils;
import com.syteno.camera.devicecontrol.utils.IntToButeArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CameraDeviceCotroller implements ITuyaCameraDevice {
    private static final String TAG = "CameraDeviceCotroller";

    private ITuyaDevice mDevice;
    private DpCamOperatorManager mDpCamOperatorManager;
    private IDevListener devListener;
    /**
     * Pending requests, matched to device reports by the dp id that dpOperate writes into each
     * bean.
     */
    private List<OperatorMsgBean> mOperatorMsgCache = new ArrayList<>();
    private OnOperatorMsgListener mOnOperatorMsgListener = new OnOperatorMsgListener() {
        @Override
        public boolean onClearMsg(String msg) {
            if (TextUtils.isEmpty(msg)) {
                return false;
            }
            OperatorMsgBean removeBean = null;
            // Only the first match is removed, so two pending publishes of the same dp need two
            // reports before both are cleared.
            for (OperatorMsgBean operatorMsgBean : mOperatorMsgCache) {
                if (operatorMsgBean.getId() != null && operatorMsgBean.getId().equals(msg)) {
                    removeBean = operatorMsgBean;
                    break;
                }
            }
            if (removeBean != null) {
                mOperatorMsgCache.remove(removeBean);
            }
            L.d(TAG, "onClearMsg " + msg + " found " + (removeBean != null) + " size " + mOperatorMsgCache.size());
            return removeBean != null;
        }
    };


    public CameraDeviceCotroller(String devId) {
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // From here on, every device event goes through mTuyaDeviceListener.
        mDevice.registerDevListener(mTuyaDeviceListener);
        mDpCamOperatorManager = new DpCamOperatorManager(deviceBean);
    }


    /**
     * Forwards every device event to the optional devListener; onDpUpdate also updates point
     * values and resolves pending requests.
     */
    public IDevListener mTuyaDeviceListener = new IDevListener() {

        @Override
        public void onDevInfoUpdate(String devId) {
            if (devListener != null) {
                devListener.onDevInfoUpdate(devId);
            }
        }

        @Override
        public void onDpUpdate(String devId, String dps) {
            L.d(TAG, "onDpUpdate devId:" + devId + "  dps " + dps);
            if (devListener != null) {
                devListener.onDpUpdate(devId, dps);
            }

            Map<String, Object> map = CameraUtils.toMap(dps);
            // Values are stored before the loop below, so notifySuccess reports the value that
            // just arrived.
            mDpCamOperatorManager.updateDpValues(map);
            Set<String> sets = map.keySet();
            for (String key : sets) {
                if (mOnOperatorMsgListener != null) {
                    // Success is signalled only for keys with a pending cached request; reports
                    // the controller did not ask for update values silently.
                    if (mOnOperatorMsgListener.onClearMsg(key)) {
                        IDpOperator operator = mDpCamOperatorManager.findOperatorByID(key);
                        if (operator != null) {
                            operator.notifySuccess();
                        }
                    }
                }
            }
        }

        @Override
        public void onRemoved(String devId) {
            if (devListener != null) {
                devListener.onRemoved(devId);
            }
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            if (devListener != null) {
                devListener.onStatusChanged(devId, online);
            }
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
            if (devListener != null) {
                devListener.onNetworkStatusChanged(devId, status);

            }

        }

    };

    /**
     * 设备下发的操作
     */
    private void dpOperate(String dpId, Object value, final OperatorMsgBean bean) {
        if (mDevice == null) {
            // Failure is reported through the manager with the fixed code "-111".
            mDpCamOperatorManager.notifyFailByID(dpId, "-111",
                    "device is not exist");
            return;
        }
        // For these ids nothing is written. A getDp query is sent instead, and the bean gets the
        // dp id and an empty command code, so the resulting report clears it and triggers
        // notifySuccess.
        IDpOperator noSupportOperator = mDpCamOperatorManager.findNullOperatorByID(dpId);
        if (noSupportOperator != null) {
            L.d(TAG, "dpOperate " + dpId);
            if (bean != null) {
                bean.setId(dpId);
                bean.setCommandCode("");
            }
            requestDpValue(dpId);
            return;
        }
        // If this comes back empty, publishDpValue sends nothing and the cached bean stays until a
        // report for this dp arrives.
        String generateDps = mDpCamOperatorManager.generateDps(dpId, value);
        if (bean != null) {
            bean.setId(dpId);
            bean.setCommandCode(generateDps);
        }
        L.d(TAG, "dpOperate " + generateDps);
        publishDpValue(generateDps, dpId, bean);
    }

    /**
     * 产生操作信息类 便于作出响应
     */
    private OperatorMsgBean generateOperatorMsgBean() {
        // The bean is cached here with only a timestamp; dpOperate sets its id afterwards, and
        // onClearMsg skips beans whose id is still null.
        OperatorMsgBean bean = new OperatorMsgBean(System.currentTimeMillis());
        mOperatorMsgCache.add(bean);
        return bean;
    }

    /**
     * 发送命令
     */
    private void publishDpValue(String generateDps, final String dpId, final OperatorMsgBean bean) {
        if (mDevice == null || TextUtils.isEmpty(generateDps)) {
            return;
        }
        // onSuccess is empty because success is signalled only when the device reports the dp back
        // through onDpUpdate.
        mDevice.publishDps(generateDps,
                new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        L.e(TAG, "dpOperate error " + code + " msg " + error);
                        if (mOnOperatorMsgListener != null && bean != null) {
                            // The bean's id is the dp id set in dpOperate, so this removes the
                            // pending entry for that dp.
                            mOnOperatorMsgListener.onClearMsg(bean.getId());
                        }
                        mDpCamOperatorManager.notifyFailByID(dpId, code, error);
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
    }

    /**
     * 请求dp数据
     */
    private void requestDpValue(String dpId) {
        if (mDevice == null) {
            return;
        }
        // Both callbacks are empty; the requested value arrives through onDpUpdate.
        mDevice.getDp(dpId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void onDestroy() {//注销
        // Pending requests are dropped first, then the listener is unregistered before the device
        // and manager are released.
        mOperatorMsgCache.clear();
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
        mDpCamOperatorManager.onDestory();
        mDpCamOperatorManager = null;
        mDevice = null;
    }

    @Override
    public void publishCameraDps(String dpid, Object value, OperatorMsgBean operatorMsgBean) {
        dpOperate(dpid, value, operatorMsgBean);
    }

    @Override
    public boolean queryBooleanCameraDps(String dpId) {
        // A non-Boolean value, including null, yields false.
        return (mDpCamOperatorManager.queryCurValueByID(dpId) instanceof Boolean) ? (Boolean) mDpCamOperatorManager.queryCurValueByID(dpId) : false;
    }

    @Override
    public int queryIntegerCurrentCameraDps(String dpId) {
        // A non-Integer value, including null, yields -1.
        return (mDpCamOperatorManager.queryCurValueByID(dpId) instanceof Integer) ? (Integer) mDpCamOperatorManager.queryCurValueByID(dpId) : -1;
    }

    @Override
    public void wirelessWake(String content, String devId) {
        // The CRC32 checksum of the content bytes, in the platform default charset, is the wake
        // payload. It is sent on topic "m/w/" plus the device id, for example "m/w/abc" for id
        // "abc".
        int crc = CRC32.getChecksum(content.getBytes());
        String topic = "m/w/" + devId;
        byte[] msg = IntToButeArray.intToByteArray(crc);
        TuyaHomeSdk.getCameraInstance().publishWirelessWake(topic, msg);
    }

    @Override
    public void publishCameraDps(String dpId, Object value) {
        // Each call caches a new OperatorMsgBean, which is removed on a matching report or a
        // publish error.
        dpOperate(dpId, value, generateOperatorMsgBean());
    }

    @Override
    public boolean isSupportCameraDps(String dpId) {
        return mDpCamOperatorManager.querySupportByID(dpId);
    }

    @Override
    public Object queryObjectCameraDps(String dpId) {
        return mDpCamOperatorManager.queryCurValueByID(dpId);
    }

    @Override
    public String queryStringCurrentCameraDps(String dpId) {
        // Plain cast: null passes through, and any other non-String value throws
        // ClassCastException.
        return (String) mDpCamOperatorManager.queryCurValueByID(dpId);
    }

    @Override
    public void registorTuyaCameraDeviceControlCallback(String id, ITuyaCameraDeviceControlCallback callback) {
        mDpCamOperatorManager.registorTuyaCameraDeviceControlCallback(id, callback);
    }

    @Override
    public void setRegisterDevListener(IDevListener devListener) {
        this.devListener = devListener;
    }

    @Override
    public void unRegistorTuyaCameraDeviceControlCallback(String id) {
        mDpCamOperatorManager.unRegistorTuyaCameraDeviceControlCallback(id);
    }

    public interface OnOperatorMsgListener {
        boolean onClearMsg(String msg);
    }
}
