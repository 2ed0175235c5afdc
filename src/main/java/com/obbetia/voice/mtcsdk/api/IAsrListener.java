package com.obbetia.voice.mtcsdk.api;

/** What AsrTools passes on from the speech client. */
public interface IAsrListener {
    void onBeginningOfSpeech();

    void onEndOfSpeech();

    void onError(int errorCode);

    void onPartialResults(String text);

    void onResults(String text);

    void onRmsChanged(float rmsDB);
}
