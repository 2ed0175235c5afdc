package app.asr;

public interface AsrStateListener {
    void onStateChanged(AsrState state);
}
