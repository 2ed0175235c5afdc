// Stand-in for the Tuya IPC camera SDK (vendor SDK driving a camera over P2P, served by no registry): called members only.
package com.tuya.smart.camera.middleware.p2p;

import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

/**
 * A P2P session with one camera. The camera is a device and is not rebuilt: the session connects
 * while the device is bound and on line, and answers each request from the device state the
 * stand-in cloud holds (no video frames). SD-card records are read from the device data point
 * "sd_records": {"yyyyMMdd": [[startSec, endSec], ...]}.
 */
public class ITuyaSmartCameraP2P<T> {
    private final String devId;
    private boolean connected;
    private boolean connecting;
    private boolean previewing;
    private boolean talking;
    private boolean playing;
    private int mute = 1;
    private int clarity = 2;
    private int requestId;
    private AbsP2pCameraListener listener;
    private Object view;
    private String dayKey;

    public ITuyaSmartCameraP2P(String devId) {
        this.devId = devId;
    }

    private boolean reachable() {
        DeviceBean bean = StandInCloud.device(devId);
        return bean != null && Boolean.TRUE.equals(bean.getIsOnline());
    }

    private void answer(OperationDelegateCallBack cb, boolean ok, String data) {
        if (cb == null) return;
        if (ok) cb.onSuccess(1, ++requestId, data);
        else cb.onFailure(1, ++requestId, -3);
    }

    public void connect(String devId, OperationDelegateCallBack callBack) {
        connecting = true;
        connected = reachable();
        connecting = false;
        answer(callBack, connected, null);
    }

    public void disconnect(OperationDelegateCallBack callBack) {
        connected = previewing = talking = playing = false;
        answer(callBack, true, null);
    }

    public boolean isConnecting() {
        return connecting || connected;
    }

    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        this.clarity = clarity;
        startPreview(callBack);
    }

    public void startPreview(OperationDelegateCallBack callBack) {
        previewing = connected && reachable();
        answer(callBack, previewing, null);
    }

    public void stopPreview(OperationDelegateCallBack callBack) {
        previewing = false;
        answer(callBack, connected, null);
    }

    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        boolean ok = connected && reachable();
        if (ok) this.clarity = clarity;
        answer(callBack, ok, String.valueOf(this.clarity));
    }

    public void setMute(int mute, OperationDelegateCallBack callBack) {
        boolean ok = connected;
        if (ok) this.mute = mute;
        answer(callBack, ok, String.valueOf(this.mute));
    }

    public int getMute() {
        return mute;
    }

    public void startAudioTalk(OperationDelegateCallBack callBack) {
        talking = connected && reachable();
        answer(callBack, talking, null);
    }

    public void stopAudioTalk(OperationDelegateCallBack callBack) {
        boolean ok = talking;
        talking = false;
        answer(callBack, ok, null);
    }

    public void sendAudioTalkData(byte[] data, int length) {
    }

    public void registerP2PCameraListener(AbsP2pCameraListener listener) {
        this.listener = listener;
    }

    public void removeOnP2PCameraListener() {
        listener = null;
    }

    public void generateCameraView(Object view) {
        this.view = view;
    }

    public void destroyP2P() {
        connected = previewing = talking = playing = false;
        listener = null;
        view = null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> records() {
        DeviceBean bean = StandInCloud.device(devId);
        Object value = bean == null ? null : bean.getDps().get("sd_records");
        if (value instanceof String) value = com.alibaba.fastjson.JSON.parseObject((String) value);
        return value instanceof Map ? (Map<String, Object>) value : new java.util.HashMap<>();
    }

    /** Answers {"DataDays":["dd",...]} for the days of the month that hold records. */
    public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
        if (!connected) {
            answer(callBack, false, null);
            return;
        }
        String prefix = String.format(java.util.Locale.US, "%04d%02d", year, month);
        com.alibaba.fastjson.JSONArray days = new com.alibaba.fastjson.JSONArray();
        for (String key : new java.util.TreeSet<>(records().keySet())) {
            if (key.startsWith(prefix)) days.add(key.substring(6));
        }
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("DataDays", days);
        answer(callBack, true, json.toJSONString());
    }

    /** Answers {"count":n,"items":[{"startTime":s,"endTime":e,"type":0}]} for one day. */
    public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
        if (!connected) {
            answer(callBack, false, null);
            return;
        }
        dayKey = String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
        Object slices = records().get(dayKey);
        com.alibaba.fastjson.JSONArray items = new com.alibaba.fastjson.JSONArray();
        if (slices instanceof java.util.List) {
            for (Object o : (java.util.List<?>) slices) {
                java.util.List<?> pair = (java.util.List<?>) o;
                com.alibaba.fastjson.JSONObject item = new com.alibaba.fastjson.JSONObject();
                item.put("startTime", pair.get(0));
                item.put("endTime", pair.get(1));
                item.put("type", 0);
                items.add(item);
            }
        }
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("count", items.size());
        json.put("items", items);
        answer(callBack, true, json.toJSONString());
    }

    /** The day (yyyyMMdd) of the last time-slice query. */
    public String getDayKey() {
        return dayKey;
    }

    public void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack callBack,
                              OperationDelegateCallBack finishCallBack) {
        playing = connected && reachable() && startTime <= playTime && playTime <= endTime;
        answer(callBack, playing, null);
    }

    public void pausePlayBack(OperationDelegateCallBack callBack) {
        answer(callBack, playing, null);
    }

    public void resumePlayBack(OperationDelegateCallBack callBack) {
        answer(callBack, playing, null);
    }

    public void stopPlayBack(OperationDelegateCallBack callBack) {
        boolean ok = playing;
        playing = false;
        answer(callBack, ok, null);
    }
}
