package app.asr;

import android.content.Context;

import app.speech.AsyncAudioDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The speech client AsrTools builds: it records the microphone and recognises through a
 * {@link VoiceController}, and reports in plain strings.
 */
public class SpeechClient {

    public interface RecognitionListener2 {
        void onBeginningOfSpeech();

        void onEndOfSpeech();

        void onError(int errorCode);

        void onPartialResults(String text);

        void onResults(String text);

        void onRmsChanged(float rmsDB);

        void onPushResult(boolean success);
    }

    public static class Builder {
        Context context;
        String token;
        String deviceModel;
        String channelId;
        String serialNumber;
        boolean vadEnabled;
        String productId;
        RecognitionListener2 listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder setVadEnabled(boolean vadEnabled) {
            this.vadEnabled = vadEnabled;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setListener(RecognitionListener2 listener) {
            this.listener = listener;
            return this;
        }

        public SpeechClient build() {
            return new SpeechClient(this);
        }
    }

    private final Builder config;
    private final VoiceController controller;

    private SpeechClient(Builder config) {
        this.config = config;
        this.controller = new VoiceController(config.productId, new AsrListener() {
            @Override
            public void onBeginningOfSpeech() {
                config.listener.onBeginningOfSpeech();
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                config.listener.onEndOfSpeech();
            }

            @Override
            public void onError(int error) {
                config.listener.onError(error);
            }

            @Override
            public void onPartialResults2(Map<String, Object> results) {
                config.listener.onPartialResults(text(results));
            }

            @Override
            public void onFinalResults(Map<String, Object> results) {
                config.listener.onResults(text(results));
            }

            @Override
            public void onNluResult(String nlu) {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                config.listener.onRmsChanged(rmsdB);
            }
        });
    }

    private static String text(Map<String, Object> results) {
        Object list = results.get("results_recognition");
        return list instanceof List && !((List<?>) list).isEmpty() ? String.valueOf(((List<?>) list).get(0)) : "";
    }

    /** Starts recording and a recognition request; "isVad" in params overrides the built setting. */
    public void start(HashMap<String, Object> params) {
        controller.onRecorderReady(new AsyncAudioDispatcher());
        Object vad = params == null ? null : params.get("isVad");
        boolean useVad = vad instanceof Boolean ? (Boolean) vad : config.vadEnabled;
        if (useVad) {
            controller.onVadDetected(true);
        } else {
            controller.beginVoiceRequest(true, null, params);
        }
    }

    /** Ends the audio and waits for the final result. */
    public void stop() {
        controller.onSessionTask(null, SessionIdManager.getInstance().currentSessionId());
    }

    public void cancel() {
        controller.onFinishTask(false, null);
    }
}
