package app.asr;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The requests of one {@link AsrWebSocketEngine}; the audio thread and the handler thread both use it. */
public class AsrDataManager {
    private final Map<String, AsrData> data = new ConcurrentHashMap<>();

    public void putData(String dialogRequestId, AsrData asrData) {
        if (dialogRequestId != null) data.put(dialogRequestId, asrData);
    }

    public AsrData getData(String dialogRequestId) {
        return dialogRequestId == null ? null : data.get(dialogRequestId);
    }

    /** Drops the requests that are over: cancelled, answered or with their audio ended. */
    public void clearInvalidData() {
        Iterator<AsrData> it = data.values().iterator();
        while (it.hasNext()) {
            AsrData d = it.next();
            if (d.isCancelled() || d.hasFinalResult || d.isEndSpeech) it.remove();
        }
    }

    /** Still waiting for its final result. */
    public boolean isPending(String dialogRequestId) {
        AsrData d = getData(dialogRequestId);
        return d != null && !d.isCancelled() && !d.hasFinalResult;
    }

    public boolean hasNoResult(String dialogRequestId) {
        AsrData d = getData(dialogRequestId);
        return d != null && !d.hasFinalResult && TextUtils.isEmpty(d.lastResult);
    }

    public boolean isInactive(String dialogRequestId) {
        AsrData d = getData(dialogRequestId);
        return d == null || d.isCancelled() || d.isEndSpeech;
    }

    /** Audio is still being taken for it. */
    public boolean isListening(String dialogRequestId) {
        AsrData d = getData(dialogRequestId);
        return d != null && !d.isCancelled() && !d.isEndSpeech && !d.hasFinalResult;
    }

    public void setFinalResult(String dialogRequestId, boolean finalResult) {
        AsrData d = getData(dialogRequestId);
        if (d != null) d.hasFinalResult = finalResult;
    }

    public void setCancelType(String dialogRequestId, int cancelType) {
        AsrData d = getData(dialogRequestId);
        if (d != null) d.cancelType = cancelType;
    }

    public void setSessionId(String dialogRequestId, String sessionId) {
        AsrData d = getData(dialogRequestId);
        if (d != null) d.sessionId = sessionId;
    }

    public String getSessionId(String dialogRequestId) {
        AsrData d = getData(dialogRequestId);
        return d == null ? null : d.sessionId;
    }

    public void setLastResult(String dialogRequestId, String lastResult) {
        AsrData d = getData(dialogRequestId);
        if (d != null) d.lastResult = lastResult;
    }

    public void setFirstWordDuration(String dialogRequestId, long duration) {
        AsrData d = getData(dialogRequestId);
        if (d != null) d.firstWordDuration = duration;
    }

    public void setLastWordDuration(String dialogRequestId, long duration) {
        AsrData d = getData(dialogRequestId);
        if (d != null) d.lastWordDuration = duration;
    }

    public void setEndSpeech(String dialogRequestId, boolean endSpeech) {
        AsrData d = getData(dialogRequestId);
        if (d != null) d.isEndSpeech = endSpeech;
    }
}
