package app.asr;

public interface ResultCallback2 {
    void onResult(boolean asrSuccess, String msg);
}
