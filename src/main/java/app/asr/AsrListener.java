package app.asr;

import java.util.Map;

/** What a {@link VoiceController} reports to its user. */
public interface AsrListener {
    void onBeginningOfSpeech();

    void onBufferReceived(byte[] buffer);

    void onEndOfSpeech();

    void onError(int error);

    void onPartialResults2(Map<String, Object> results);

    void onFinalResults(Map<String, Object> results);

    void onNluResult(String nlu);

    void onRmsChanged(float rmsdB);
}
