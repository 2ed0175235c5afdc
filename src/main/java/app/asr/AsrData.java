package app.asr;

/** State of one recognition request of {@link AsrWebSocketEngine}, keyed by its dialog request id. */
public class AsrData {
    public final long createTime;
    public final String dialogRequestId;
    public final boolean useCloud;
    public int postIndex;
    public boolean hasFinalResult;
    public boolean isEndSpeech;
    public String sessionId;
    public String lastResult;
    /** 0 while the request runs; the error code it was aborted with otherwise. */
    public int cancelType;
    public long firstWordDuration;
    public long lastWordDuration;

    public AsrData(long createTime, String dialogRequestId, boolean useCloud) {
        this.createTime = createTime;
        this.dialogRequestId = dialogRequestId;
        this.useCloud = useCloud;
    }

    public boolean isCancelled() {
        return cancelType != 0;
    }
}
