package app.asr;

import app.speech.AsyncAudioDispatcher;

import java.util.HashMap;

/** The steps of one voice dialog, driven by the recorder, the wake-up/VAD events and the engine. */
public interface DialogCallback {
    void onRecorderReady(AsyncAudioDispatcher recognizer);

    void onSessionTask(Task task, String msg);

    void beginVoiceRequest(boolean asrSuccess, String text, HashMap<String, Object> attributes);

    void onFinishTask(boolean asrSuccess, Task runInDispatcher);

    void onWakeUp(boolean detected, String phrase);

    void onVadDetected(boolean hasAsr);

    void onNluResult(Task runInDispatcher);
}
