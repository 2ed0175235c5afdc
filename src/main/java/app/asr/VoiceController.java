/*
 * Connects a WebSocket speech engine to an audio recorder and tracks where a voice dialog stands.
 * Once onRecorderReady has stored the recorder, each recorded buffer is fed to the session. The
 * session reports back through recognitionListener, which forwards events to the AsrListener and
 * moves dialogState from IDLE to LISTENING to THINKING and back to IDLE. Wake-up, VAD and NLU
 * callbacks start or finish a request through beginVoiceRequest and onFinishTask. Every method
 * that touches recognizer needs onRecorderReady to have run first.
 */
package app.asr;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;

import app.speech.AsyncAudioDispatcher;
import app.speech.AudioDispatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Control an process between {@link AsrWebSocketEngine} and {@link AsyncAudioDispatcher}
 */
public class VoiceController implements DialogCallback, AsrStateListener {

    public static final String TAG = "x";

    /**
     * Static, so every controller in the process takes the same monitor in setDialogState and
     * getDialogState.
     */
    public static final Object LOCK = new Object();

    /**
     * The same key is used to read the recognized string from a result Bundle and to key the map
     * handed to the listener, where the string is wrapped in a one-element list.
     */
    private static final String K_RESULTS_RECOGNITION = "results_recognition";

    public final AsrWebSocketEngine session;
    public AsrListener listener;
    public AsyncAudioDispatcher recognizer;
    /**
     * Written by setDialogState under LOCK and directly by onStateChanged, which maps null to
     * IDLE.
     */
    public AsrState dialogState = AsrState.IDLE;

    public VoiceController(String url, AsrListener listener) {
        this.listener = listener;
        // Instance field initializers run before the constructor body, so recognitionListener is
        // already assigned when it is passed here.
        this.session = new AsrWebSocketEngine(url, recognitionListener, new ResultCallback2() {
            @Override
            public void onResult(boolean asrSuccess, String msg) {
               // A session result arrives with no task, so onSessionTask only stops the recorder
               // and the session, and only while LISTENING.
               onSessionTask(null, msg);
            }
        });
    }

    @Override
    public void onRecorderReady(AsyncAudioDispatcher recognizer) {
        // Stored for beginVoiceRequest, onSessionTask and onFinishTask, which all call start or
        // stop on it.
        this.recognizer = recognizer;
        recognizer.addListener(new AudioDispatcher.Listener() {
            @Override
            public void onData(byte[] buffer) {
                session.feedAudio(buffer);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onSessionTask(Task task, String msg) {
        // Any state other than LISTENING makes this a no-op, so a second stop request after speech
        // has ended does nothing.
        if (dialogState != AsrState.LISTENING) return;

        // The recorder is stopped before the session is told to stop with msg; the task, if any,
        // runs after both.
        recognizer.stop();
        session.stopAsr(msg);
        if (task != null) {
            task.execute();
        }
    }

    @Override
    public void beginVoiceRequest(boolean mAsrSuccess, String text, HashMap<String, Object> attributes) {
        Log.d("VoiceRequest", "beginVoiceRequest: ");
        // Each request gets a fresh id from SessionIdManager, and the session is started before
        // recording begins.
        session.startAsr(mAsrSuccess, SessionIdManager.getInstance().generateSessionId());
        recognizer.start();
    }

    @Override
    public void onFinishTask(boolean mAsrSuccess, Task runInDispatcher) {
        // The id handed to abortAsr comes from commitSessionId, not from the id generated at
        // start.
        String sessionId = SessionIdManager.getInstance().commitSessionId();
        recognizer.stop();
        session.abortAsr(1, sessionId);

        // In the onError path this task resets the state to IDLE and then reports the error, so
        // the listener hears of it only after recording and the session have stopped.
        if (runInDispatcher != null) {
            runInDispatcher.execute();
        }
    }

    public final void setDialogState(AsrState dialogState) {
        synchronized (LOCK) {
            // Setting the current state again returns early, so only real changes are logged.
            if (this.dialogState == dialogState) {
                return;
            }
            Log.d(TAG, "setDialogState: " + dialogState.name());
            this.dialogState = dialogState;
        }
    }

    public final AsrState getDialogState() {
        synchronized (LOCK) {
            return this.dialogState;
        }
    }

    /**
     * Passed into the session in the constructor, it turns engine events into AsrListener calls
     * and state changes.
     */
    public RecognitionListener recognitionListener = new RecognitionListener() {

        @Override
        public void onBeginningOfSpeech() {
            // With no listener the event is dropped and the state stays where it was, so it never
            // becomes LISTENING.
            if (listener == null) return;
            listener.onBeginningOfSpeech();
            setDialogState(AsrState.LISTENING);
        }

        @Override
        public void onBufferReceived(byte[] bytes) {
            if (listener == null) return;
            listener.onBufferReceived(bytes);
        }

        @Override
        public void onEndOfSpeech() {
            if (listener == null) return;
            // Only LISTENING moves to THINKING; an end of speech in any other state is ignored.
            if (getDialogState() != AsrState.LISTENING) {
                return;
            }
            listener.onEndOfSpeech();
            setDialogState(AsrState.THINKING);
        }

        @Override
        public synchronized void onError(final int error) {
            Log.d(TAG, "onError: " + error);
            // An error while LISTENING or THINKING stops recording and aborts the session before
            // reporting it. In SPEAKING it is only logged, and in IDLE nothing happens.
            if (getDialogState() == AsrState.LISTENING || getDialogState() == AsrState.THINKING) {
                //当正在录音时，直接执行 onError 回调
                onFinishTask(true, new Task() {
                    @Override
                    public void execute() {
                        setDialogState(AsrState.IDLE);
                        if (listener != null) listener.onError(error);
                    }
                });
            } else if (getDialogState() == AsrState.SPEAKING) {
                Log.i(TAG, "drop error when is speaking");
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onPartialResults(final Bundle partialResults) {
            if (listener == null) return;
            // A missing key yields a one-element list holding null.
            String message = partialResults.getString(K_RESULTS_RECOGNITION);
            Map<String, Object> results = new HashMap<>();
            results.put(K_RESULTS_RECOGNITION, Collections.singletonList(message));
            listener.onPartialResults2(results);
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            if (listener == null) return;
            // Readiness for speech is reported to the listener as an NLU result with no task.
            listener.onNluResult(null);
        }

        @Override
        public void onResults(Bundle results) {
            // The value under the key is cast to String, so it must be a String or absent.
            String message = (String) results.get(K_RESULTS_RECOGNITION);

            // A null or empty result is reported as SpeechRecognizer.ERROR_NO_MATCH instead of a
            // final result.
            if (TextUtils.isEmpty(message)) {
                if (listener != null) listener.onError(SpeechRecognizer.ERROR_NO_MATCH);
            } else if (listener != null) {
                Map<String, Object> result = new HashMap<>();
                result.put(K_RESULTS_RECOGNITION, Collections.singletonList(message));
                listener.onFinalResults(result);
            }
            // The state returns to IDLE whether or not a listener is set.
            setDialogState(AsrState.IDLE);
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            if (listener == null) return;
            listener.onRmsChanged(rmsdB);
        }
    };

    @Override
    public void onWakeUp(boolean detected, String phrase) {
        // The detection flag becomes the success flag of the new request; text and attributes are
        // null.
        beginVoiceRequest(detected, null, null);
    }

    @Override
    public void onVadDetected(boolean hasAsr) {
        // A VAD hit takes the same path as a wake-up.
        onWakeUp(hasAsr, null);
    }

    @Override
    public void onNluResult(Task runInDispatcher) {
        // An NLU result ends the request with success true and runs the given task afterwards.
        onFinishTask(true, runInDispatcher);
    }

    @Override
    public void onStateChanged(AsrState state) {
        this.dialogState = state == null ? AsrState.IDLE : state;
    }
}
