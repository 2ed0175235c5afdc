/*
 * Streams microphone audio for one dialog request at a time over a WebSocket to a speech
 * recognizer, and reports partial and final text, errors and loudness to an Android
 * RecognitionListener. startAsr registers the session in the data manager, arms delayed timeout
 * checks on a background Handler and starts an AudioSender thread; feedAudio puts PCM chunks into
 * the shared audioQueue, which that thread drains, optionally Opus-encodes and sends. stopAsr and
 * abortAsr end the stream by queueing an empty chunk, and abortAsr also marks the session
 * cancelled. Server replies go through parseResponse, which posts final results and errors to the
 * Handler so that those listener calls happen on its thread and only while the session is still
 * pending.
 */
package app.asr;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.speech.RecognitionListener;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.obbetia.ourex.opustool.OpusUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import speech.core.DcsLogger;

/**
 * State here is touched by three threads: the caller (start, stop, feed), the handler thread
 * (timeouts, errors, final results) and the sender thread plus its WebSocket callbacks.
 */
public class AsrWebSocketEngine {

    public static final String TAG = "";

    public static final boolean DUMP_AUDIO = false;


    public static final int MSG_IDLE = 0;

    /**
     * Handler message codes; obj carries the dialog request id, an ErrorInfo2 for MSG_ERROR, or a
     * result Bundle for MSG_FINAL_RESULT.
     */
    public static final int MSG_CHECK_END = 1;
    public static final int MSG_CHECK_CONNECT = 2;
    public static final int MSG_CHECK_RESULT = 3;
    public static final int MSG_ERROR = 4;
    public static final int MSG_FINAL_RESULT = 5;


    /**
     * Start messages built by buildStartMessage and reused for every later session of the same
     * mode, so changes to engineConfig or useOpus after the first build do not reach them.
     */
    public String nearStartJson;
    public String cloudStartJson;

    public final AsrDataManager sessionManager;


    public AudioSender sender;


    public Handler handler;


    public final String baseUrl;
    public String engineConfig;
    public RecognitionListener listener;
    public ResultCallback2 callback;
    /**
     * Sentinel for end of audio: stopFeed queues it and the send loop stops on a chunk equal to
     * it; Arrays.equals compares contents, so any zero-length chunk passed to feedAudio also ends
     * the stream.
     */
    public final byte[] EMPTY_CHUNK = new byte[0];
    /**
     * Shared by the feeding thread (producer) and the sender thread (consumer); it is unbounded,
     * so put does not wait for space.
     */
    public LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNEL_COUNT = 1;

    public static final String CHARSET_NAME = "UTF-8";
    /**
     * Static, so it applies to every engine; it is read when start messages are built, when a
     * sender creates its encoder, while sending and when the encoder is destroyed.
     */
    public static boolean useOpus = true;


    public AsrWebSocketEngine(String engineConfig, RecognitionListener listener, ResultCallback2 callback) {
        this.engineConfig = engineConfig;
        sessionManager = new AsrDataManager();

        this.listener = listener;
        this.callback = callback;

        this.baseUrl = "";


        // All timeout checks, errors and final results are handled one at a time on this thread.
        HandlerThread handlerThread = new HandlerThread("AsrWebSocketEngine");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case MSG_CHECK_END:
                        Log.i(TAG, "handleMessage: CHECK_ASR_END");
                        // Reports error code 9 only if the session named in obj is still pending.
                        if (sessionManager.isPending((String) msg.obj)) {
                            listener.onError(9);
                        }
                        break;
                    case MSG_CHECK_CONNECT:
                        //检查连接 时间到了还未连上 中断识别
                        if (sessionManager.isPending((String) msg.obj)) {
                            listener.onError(3);
                        }
                        break;
                    case MSG_CHECK_RESULT:
                        String dialogRequestId = (String) msg.obj;
                        //10s 到了 如果没有结果 中断识别
                        if (sessionManager.isPending(dialogRequestId)) {
                            // Ten seconds after startAsr, a still-pending session with no result
                            // is ended through the callback.
                            if (sessionManager.hasNoResult(dialogRequestId)) {
                                AsrWebSocketEngine.this.callback.onResult(false, dialogRequestId);
                            }
                        }
                        break;
                    case MSG_ERROR:
                        ErrorInfo2 errorInfo = (ErrorInfo2) msg.obj;
                        Log.d(TAG, "KEY_ASR_ERROR handleMessage: " + errorInfo.message);
                        // ErrorInfo2.message holds the dialog request id given to sendError, so
                        // the pending check is made against that session.
                        if (sessionManager.isPending(errorInfo.message)) {
                            listener.onError(errorInfo.code);
                        }
                        break;
                    case MSG_FINAL_RESULT:
                        Bundle result = (Bundle) msg.obj;
                        String dialogRequestId1 = result.getString("dialogRequestId");
                        Log.d(TAG, "KEY_ASR_FINAL_RESULT handleMessage: " + dialogRequestId1);
                        // The final result reaches the listener only while the session is pending,
                        // and the session is then marked final.
                        if (sessionManager.isPending(dialogRequestId1)) {
                            AsrWebSocketEngine.this.listener.onResults(result);
                            sessionManager.setFinalResult(dialogRequestId1, true);
                        }
                        break;
                }

            }
        };
    }


    /**
     * Keys the MAC with the UTF-8 bytes of secret and signs the UTF-8 bytes of text; hmacName
     * names both the Mac algorithm and the key algorithm, and NO_WRAP keeps the Base64 output on
     * one line.
     */
    public static String hmacSha256Base64(String text, String secret, String hmacName) throws Exception {
        Mac mac = Mac.getInstance(hmacName);
        mac.init(new SecretKeySpec(secret.getBytes(CHARSET_NAME), hmacName));
        byte[] signBytes = mac.doFinal(text.getBytes(CHARSET_NAME));
        return Base64.encodeToString(signBytes, Base64.NO_WRAP);
    }

    /**
     * Appends key=value& for each entry in the TreeMap's sorted key order, then drops the last
     * character; baseUrl must already end with its own separator. Example: "b?" with appkey=k,
     * timestamp=5 gives "b?appkey=k&timestamp=5". Only values are URL-encoded, and a null value
     * throws a NullPointerException.
     */
    public static String buildQueryUrl(String baseUrl, TreeMap<String, Object> parameterMap)
            throws UnsupportedEncodingException {
        StringBuilder queryBuilder = new StringBuilder(baseUrl);
        for (String key : parameterMap.keySet()) {
            queryBuilder.append(key);
            queryBuilder.append("=");
            queryBuilder.append(URLEncoder.encode(parameterMap.get(key).toString(),
                    CHARSET_NAME));
            queryBuilder.append("&");
        }

        return queryBuilder.toString().substring(0, queryBuilder.length() - 1);
    }


    /**
     * Posts immediately; listener.onError runs later on the handler thread, and only if the
     * session is still pending then.
     */
    public final void sendError(int errCode, String dialogRequestId) {
        Message message = Message.obtain();
        message.what = MSG_ERROR;
        message.obj = new ErrorInfo2(errCode, dialogRequestId);
        handler.sendMessage(message);
    }

    /**
     * obj carries the dialog id, so the delayed check acts only on that session.
     */
    public final void sendDelayed(int type, String dialog, long delayMillis) {
        Message message = Message.obtain();
        message.what = type;
        message.obj = dialog;
        handler.sendMessageDelayed(message, delayMillis);
    }


    public void startAsr(boolean useCloud, String dialogRequestId) {
        // removeMessages drops these checks for every earlier session, regardless of their dialog
        // id, before new ones are armed; MSG_CHECK_END is not removed.
        handler.removeMessages(MSG_CHECK_CONNECT);
        handler.removeMessages(MSG_CHECK_RESULT);
        Log.d(TAG, "startAsr: ");
        sessionManager.clearInvalidData();
        sessionManager.putData(dialogRequestId, new AsrData(System.currentTimeMillis(), dialogRequestId, useCloud));
        // The listener hears ready and beginning of speech before any connection is attempted.
        listener.onReadyForSpeech(null);
        listener.onBeginningOfSpeech();

        if (sender != null) {
            // Interrupting the previous sender makes its blocking take, connect or await throw,
            // which sends it through its catch and finally blocks.
            sender.interrupt();
        }
        sender = new AudioSender(useCloud, dialogRequestId);
        sender.startFeed();
        sendDelayed(MSG_CHECK_CONNECT, dialogRequestId, 2 * 1000);
        sendDelayed(MSG_CHECK_RESULT, dialogRequestId, 10 * 1000);
    }


    public void stopAsr(String dialogRequestId) {
        Log.d(TAG, "");
        // Inactive sessions are ignored, so calling stop twice or after an abort does nothing.
        if (sessionManager.isInactive(dialogRequestId)) {
            return;
        } else {
            endSpeech(dialogRequestId);
        }
    }

    public final void endSpeech(String dialogRequestId) {
        // Listening state is read before stopFeed, so onEndOfSpeech depends on the state when stop
        // was requested.
        boolean isListening = sessionManager.isListening(dialogRequestId);
        if (sender != null) {
            sender.stopFeed();
        }
        if (isListening) {
            listener.onEndOfSpeech();
        }
    }

    /**
     * Uses the device's native byte order; an odd trailing byte is dropped, so 5 bytes give 2
     * shorts.
     */
    public final short[] toShortArray(byte[] data) {
        // convert bytes to shorts
        short[] shorts = new short[data.length / 2];
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.nativeOrder()).asShortBuffer().get(shorts);
        return shorts;
    }

    /**
     * Each 16-bit sample's absolute value is scaled so half of Short.MAX_VALUE maps to 100, then 1
     * is added; the result is the root mean square of these values over sampleSize / 2 samples.
     * Silence gives 1, and samples all at 16384 give about 101.
     */
    public final double computeRms(byte[] audioData, int sampleSize) {
        double angle;
        double s = 0.0;
        if (sampleSize < 2) {
            return 0;
        }
        int size = sampleSize / 2;
        ByteOrder byteOrder = ByteOrder.nativeOrder();

        for (int i = 0; i < sampleSize; i += 2) {
            ByteBuffer bb = ByteBuffer.allocate(2);
            bb.order(byteOrder);
            bb.put(audioData[i]);
            bb.put(audioData[i + 1]);

            short shortVal = bb.getShort(0);
            angle = (double) (Math.abs(shortVal)) * 100 / (Short.MAX_VALUE * 0.5);
            angle = angle + 1;
            s += angle * angle;
        }
        return Math.sqrt(s / size);
    }


    public void abortAsr(int errCode, String dialogRequestId) {

        // Inactive sessions are left untouched.
        if (sessionManager.isInactive(dialogRequestId)) {
            return;
        }

        // Records errCode as the cancel type; cancelFeed then sets cancelled, which stops further
        // feeding, ends the send loop and skips callback.onResult in the sender's finally block.
        sessionManager.setCancelType(dialogRequestId, errCode);

        audioQueue.clear();

        cancelSender();

    }

    public final void cancelSender() {
        if (sender != null) {
            sender.cancelFeed();
        }


    }

    public void feedAudio(byte[] data) {

        // Audio fed before the first startAsr is dropped.
        if (sender != null) {
            sender.feed(data);
        }

    }


    public static byte[] intToBytes(int data) {

        return intToBigEndian(data);

    }

    /**
     * Most significant byte first: 0x01020304 gives {1, 2, 3, 4}, and 300 gives {0, 0, 1, 44}.
     */
    public static byte[] intToBigEndian(int data) {
        byte[] bImage = new byte[4];
        bImage[3] = (byte) (data & 0xff);
        bImage[2] = (byte) ((data >> 8) & 0xff);
        bImage[1] = (byte) ((data >> 16) & 0xff);
        bImage[0] = (byte) ((data >> 24) & 0xff);
        return bImage;
    }

    public final String buildStartMessage(boolean useCloud) {
        // A cached message for the requested mode is returned without rebuilding.
        if (useCloud) {
            if (!TextUtils.isEmpty(cloudStartJson)) {
                return cloudStartJson;
            }
        } else {
            if (!TextUtils.isEmpty(nearStartJson)) {
                return nearStartJson;
            }
        }

        try {
            JSONObject data = new JSONObject();

            String vadModule = "";
            // The near mode adds "near" as the vad module, and the cloud mode leaves it empty.
            if (!useCloud) {
                vadModule = vadModule + "near";
            }
            data.put("engineType", "")
                    .put("format", isOpusEnabled() ? "opus" : "pcm")
                    .put("channel", 1)
                    .put("sampleRate", "")
                    .put("lang", "")
                    .put("vadThreshold", 600)
                    .put("useCloudVad", useCloud)
                    .put("domain", 400)
                    .put("", engineConfig)
                    .put("", vadModule);

            JSONObject json = new JSONObject()
                    .put("type", "start")
                    .put("data", data);
            String ret = json.toString();

            if (useCloud) {
                cloudStartJson = ret;
            } else {
                nearStartJson = ret;
            }

            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null after a JSON failure; run treats an empty or null start message as error 9.
        return null;
    }

    /**
     * Returns true only when this response completed the session with a final result. Responses
     * for missing, cancelled or already final sessions are ignored. isDone lets the sender's
     * finally block force a final result from the last response received. Missing header or
     * payload fields throw JSONException to the caller.
     */
    public final boolean parseResponse(String json, String dialogRequestId, boolean isDone) throws JSONException {
        AsrData data = sessionManager.getData(dialogRequestId);
        if (data == null) {
            return false;
        }
        if (data.isCancelled() || data.hasFinalResult) {
            return false;
        }
        // Counted before parsing, so error and malformed responses are counted too.
        data.postIndex += 1;
        JSONObject jsonObject = new JSONObject(json);
        int code = jsonObject.getJSONObject("header").getInt("code");
        // Any header code other than 200 is reported as error 9.
        if (code != 200) {
            Log.w(TAG, "parseResponseBody: responseBody = " + json);
            sendErrorFor(dialogRequestId, 9);
            return false;
        }
        boolean finalResult = jsonObject.getJSONObject("payload").getBoolean("finalResult");
        String asrResult = jsonObject.getJSONObject("payload").getString("text");
        String sessionId = jsonObject.getJSONObject("header").getString("sessionId");

        // The first response fixes the session id, and a later response with a different id is
        // reported as error 9.
        if (TextUtils.isEmpty(data.sessionId)) {
            Log.d(TAG, "parseResponseBody: sessionId = " + sessionId);
            sessionManager.setSessionId(dialogRequestId, sessionId);
        } else {
            if (!data.sessionId.equals(sessionId)) {
                Log.w(TAG, "parseResponseBody:  asr error");
                sendErrorFor(dialogRequestId, 9);
                return false;
            }
        }

        // Responses for a dialog that SessionIdManager no longer reports as current are dropped
        // without notifying anyone.
        if (!SessionIdManager.getInstance().isCurrentSession(dialogRequestId)) {
            return false;
        }


        if (!TextUtils.isEmpty(asrResult)) {

            // Time from startAsr to the first non-empty text, recorded only while no text has been
            // seen.
            if (TextUtils.isEmpty(data.lastResult)) {
                long duration = System.currentTimeMillis() - data.createTime;
                sessionManager.setFirstWordDuration(dialogRequestId, duration);
            }

            // Repeated identical text produces no further partial callbacks.
            if (!asrResult.equals(data.lastResult)) {
                notifyPartial(asrResult, dialogRequestId);
                sessionManager.setLastResult(dialogRequestId, asrResult);
            }
        }

        if (finalResult || isDone) {


            if (!TextUtils.isEmpty(asrResult)) {
                long duration = System.currentTimeMillis() - data.createTime;
                sessionManager.setLastWordDuration(dialogRequestId,duration);
            }

            // Audio still waiting in the queue is discarded once the result is final.
            audioQueue.clear();

            // isEndSpeech is set at the end of the sender's run, so this callback fires only while
            // the sender is still running.
            if (!data.isEndSpeech) {
                if (callback != null) {
                    callback.onResult(false, dialogRequestId);
                }
            }


            if (asrResult == null) {
                asrResult = "";
            }
            // Partial results go straight to the listener, but final results travel through the
            // handler.
            notifyFinal(asrResult, sessionId, dialogRequestId);

            return true;
        }
        return false;
    }

    /**
     * Uses the same bundle key value as SpeechRecognizer.RESULTS_RECOGNITION; messageId carries
     * the server's session id.
     */
    public final void notifyFinal(String result, String sessionId, String dialogRequestId) {
        Bundle resultBundle = new Bundle();
        resultBundle.putString("results_recognition", result);
        resultBundle.putString("messageId", sessionId);
        resultBundle.putString("dialogRequestId", dialogRequestId);
        Log.i(TAG, "onResults: " + resultBundle.getString("results_recognition") +
                " ,sessionId = " + sessionId);
        Message message = Message.obtain();
        message.what = MSG_FINAL_RESULT;
        message.obj = resultBundle;
        handler.sendMessage(message);

    }

    public final void sendErrorFor(String dialogRequestId, int errorCode) {
        Message message = Message.obtain();
        message.what = MSG_ERROR;
        message.obj = new ErrorInfo2(errorCode, dialogRequestId);
        handler.sendMessage(message);
    }

    /**
     * Called on the WebSocket callback thread rather than the handler thread, so the listener gets
     * partial results from that thread.
     */
    public final void notifyPartial(String result, String dialogRequestId) {
        Bundle resultBundle = new Bundle();
        resultBundle.putString("results_recognition", result);
        resultBundle.putString("dialogRequestId", dialogRequestId);
        listener.onPartialResults(resultBundle);
    }

    public static boolean isOpusEnabled() {
        return useOpus;
    }


    /**
     * One thread per startAsr: it connects, sends the start message, streams queued audio until
     * the sentinel, sends an end message, waits for the server to finish, and then cleans up.
     */
    public class AudioSender extends Thread {

        /**
         * When the total fed bytes reach this, the counter resets and the callback is told to end;
         * with 3200-byte chunks that happens on the 350th chunk.
         */
        public static final int MAX_BYTES_PER_SESSION = 1120000;
        /**
         * Native encoder handle, created only when Opus is enabled at construction and destroyed
         * at the end of run.
         */
        public long encoderHandle;

        public int sentBytes;

        /**
         * Bytes fed since the last loudness report. With 3200-byte chunks the counter reaches
         * 12800 after four feeds, so the fifth feed reports and the counter restarts at 3200;
         * later reports come every fourth chunk.
         */
        public int rmsChunkCounter;

        public OpusUtils opusUtils;
        /**
         * Released by a final result, a text parse failure, an error, a close or a failed
         * connection; run waits on it after sending end, so the thread and socket stay alive until
         * the server finishes.
         */
        public CountDownLatch connectedLatch = null;
        public WebSocketClient webSocket = null;
        public boolean cancelled;
        public final boolean useCloud;
        public final String dialogRequestId;
        /**
         * Becomes true once a final result is parsed; if it is still false at the end of run, the
         * finally block produces a final result itself.
         */
        public boolean finished = false;
        public String lastResponse;

        public AudioSender(boolean useCloud, String dialogRequestId) {
            if (isOpusEnabled()) {
                opusUtils = new OpusUtils();
                // Encoder for 16 kHz mono audio, created on the caller's thread.
                encoderHandle = opusUtils.createEncoder(SAMPLE_RATE, CHANNEL_COUNT, 8);
            }
            this.useCloud = useCloud;
            this.dialogRequestId = dialogRequestId;

        }

        public void cancelFeed() {
            Log.i(TAG, "cancelFeed");
            cancelled = true;
            // Queued audio is dropped before the sentinel is added, so the loop ends without
            // sending what was waiting.
            audioQueue.clear();
            stopFeed();
        }

        public void feed(byte[] data) {
            if (cancelled) {
                return;
            }
            try {
                audioQueue.put(data);
                // The RMS is computed on the current chunk only, not on all bytes counted since
                // the last report.
                if (rmsChunkCounter >= 12800 || rmsChunkCounter == -1) {
                    rmsChunkCounter = rmsChunkCounter - 12800;
                    listener.onRmsChanged((float) computeRms(data, data.length));
                }
                rmsChunkCounter += data.length;
                sentBytes += data.length;
                // Resets, so the callback is called again after each further full cap of bytes.
                if (sentBytes >= MAX_BYTES_PER_SESSION) {
                    sentBytes = 0;
                    callback.onResult(false, dialogRequestId);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        public void startFeed() {
            Log.i(TAG, "startFeed");
            // Plain Thread.start, so a sender can be started only once.
            super.start();
        }

        public void stopFeed() {
            Log.i(TAG, "stopFeed");
            // put on the unbounded queue does not normally wait; if interrupted it retries once,
            // and on a second interrupt it interrupts this sender thread.
            try {
                audioQueue.put(EMPTY_CHUNK);
            } catch (InterruptedException e) {
                Log.d(TAG, "stopFeed: " + e);
                e.printStackTrace();
                try {
                    audioQueue.put(EMPTY_CHUNK);
                } catch (InterruptedException ex) {
                    interrupt();
                }

            }
        }

        @Override
        public void run() {

            try {
                // Discards anything queued earlier, including a previous session's sentinel, as
                // well as chunks fed before this thread began running.
                audioQueue.clear();
                connectedLatch = new CountDownLatch(1);
                // Seconds since the epoch; signed with HMAC-SHA256 and sent as query parameters in
                // TreeMap order: appkey, signature, timestamp.
                long timestamp = System.currentTimeMillis() / 1000;
                String signString = "appkey=YOUR_APP_KEY&timestamp=" + timestamp;
                String requestString = buildStartMessage(useCloud);
                if (TextUtils.isEmpty(requestString)) {
                    // An early return still runs the finally block, which does callback, fallback
                    // final result, encoder release and end-of-speech marking.
                    sendError(9, dialogRequestId);
                    return;
                }
                String signature = hmacSha256Base64(signString, "", "HmacSHA256");
                TreeMap<String, Object> map = new TreeMap<>();
                map.put("appkey", "");
                map.put("timestamp", timestamp);
                map.put("signature", signature);
                String url = buildQueryUrl(baseUrl, map);
                if (TextUtils.isEmpty(url)) {
                    sendError(9, dialogRequestId);
                    return;
                }


                DcsLogger.debugTagged(TAG, "" + requestString);

                // Uses the RFC 6455 draft, no extra headers and a 5000 ms connect timeout.
                webSocket = new WebSocketClient(new URI(url), new Draft_6455(), null, 5 * 1000) {
                    @Override
                    public void onOpen(ServerHandshake handShakeData) {
                        // The lost-connection timeout of this library is in seconds.
                        webSocket.setConnectionLostTimeout(5);//设置最大超时时间

                        Log.d(TAG, "onOpen: " + handShakeData.getHttpStatusMessage());
                        Log.d(TAG, "onOpen: " + (int) handShakeData.getHttpStatus());
                    }

                    @Override
                    public void onMessage(String message) {
                        DcsLogger.debug("onMessage " + message);
                        lastResponse = message;
                        try {
                            // Parsing happens on the socket's callback thread; only a final result
                            // releases the latch here.
                            if (parseResponse(message, dialogRequestId, false)) {
                                finished = true;
                                connectedLatch.countDown();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Releasing the latch ends run, whose finally block re-parses this
                            // same message and catches the exception again.
                            connectedLatch.countDown();
                        }
                    }


                    @Override
                    public void onError(Exception ex) {
                        Log.d(TAG, "dialogRequestId = " + dialogRequestId + "----onError: " + ex);

                        Log.d(TAG, "onError: -------" + ex.getMessage());

                        ex.printStackTrace();

                        connectedLatch.countDown();

                        // A socket error is reported as code 1 only while the session is pending.
                        if (sessionManager.isPending(dialogRequestId)) {
                            sendError(1, dialogRequestId);
                        }

                    }


                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        Log.d(TAG, "onClose: code = " + code + " ,reason = " + reason + " ,remote = " + remote);
                        // RFC 6455 codes 1006 (abnormal closure) and 1001 (going away) are
                        // reported as error 1 if no result has arrived.
                        if (code == 1006 || code == 1001) {
                            if (sessionManager.hasNoResult(dialogRequestId)) {
                                sendError(1, dialogRequestId);
                            }
                        }
                        connectedLatch.countDown();
                    }

                    @Override
                    public void onMessage(ByteBuffer bytes) {
                        super.onMessage(bytes);

                        String result = StandardCharsets.UTF_8.decode(bytes).toString();
                        lastResponse = result;
                        DcsLogger.debug("onMessage = " + result);
                        try {
                            if (parseResponse(result, dialogRequestId, false)) {
                                finished = true;
                                connectedLatch.countDown();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };

                // No connection is made until the first chunk arrives; the connect check is
                // removed right after the take, before the connection is tried.
                byte[] data = audioQueue.take();
                handler.removeMessages(MSG_CHECK_CONNECT);
                // Waits for the handshake and returns false on failure or timeout.
                if (webSocket.connectBlocking()) {
                    webSocket.send(requestString);


                    // The sentinel itself is never sent, and cancelled is checked only after each
                    // take.
                    while (!(Arrays.equals(EMPTY_CHUNK, data) || cancelled)) {
                        try {
                            if (isOpusEnabled()) {
                                int sampleSize = data.length;
                                // The encode buffer gets a quarter of the input bytes. Each sent
                                // frame is a 4-byte big-endian length, the encoder's 4-byte final
                                // range and then the payload. A 640-byte chunk gives a 160-byte
                                // buffer; if 40 bytes are encoded, a 48-byte frame is sent. A
                                // result of zero or less skips the chunk.
                                byte[] encodeBuffer = new byte[sampleSize / 4];
                                int result = opusUtils.encode(encoderHandle, toShortArray(data), 0, encodeBuffer);
                                if (result > 0) {
                                    data = new byte[result + 8];
                                    System.arraycopy(intToBytes(result), 0, data, 0, 4);
                                    System.arraycopy(intToBytes(opusUtils.getFinalRange(encoderHandle)), 0, data, 4, 4);
                                    System.arraycopy(encodeBuffer, 0, data, 8, result);
                                    webSocket.send(data);
                                }


                            } else {
                                webSocket.send(data);
                            }

                            data = audioQueue.take();
                        } catch (WebsocketNotConnectedException e) {
                            // A dropped connection ends streaming, but the end message and the
                            // wait still follow.
                            break;
                        }

                    }

                    Log.d(TAG, "webSocketClient.send end");
                    try {
                        // Sent even after cancellation; if the socket is already closed, the
                        // failure is ignored.
                        webSocket.send("{\"type\":\"end\"}");
                    } catch (WebsocketNotConnectedException e) {

                    }
                    // No timeout here: run waits until a callback or an interrupt releases it.
                    connectedLatch.await();

                } else {
                    Log.d(TAG, "connect time out");
                    sendError(1, dialogRequestId);
                    connectedLatch.countDown();
                }

            } catch (Exception e) {
                e.printStackTrace();

                // Any failure, including the InterruptedException caused by startAsr interrupting
                // this sender, is reported as error 9 unless a result already exists.
                if (sessionManager.hasNoResult(dialogRequestId)) {
                    sendError(9, dialogRequestId);
                }
            } finally {
                // Runs on every exit except cancellation.
                if (!cancelled) {
                    callback.onResult(false, dialogRequestId);
                }


                try {
                    if (!finished) {

                        // A pending session that never got a final result gets one: empty text
                        // with the stored session id, or a forced final built from the last
                        // response.
                        if (sessionManager.isPending(dialogRequestId)) {

                            if (TextUtils.isEmpty(lastResponse)) {
                                String sessionId = sessionManager.getSessionId(dialogRequestId);
                                notifyFinal("", sessionId, dialogRequestId);
                            } else {
                                parseResponse(lastResponse, dialogRequestId, true);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (webSocket != null) {
                    Log.i(TAG, "close socket");
                    try {
                        webSocket.close();
                    } catch (WebsocketNotConnectedException e) {
                        Log.d(TAG, "close error");
                    }
                }
                if (isOpusEnabled()) {
                    // Uses the useOpus value at this moment, not the one seen at construction.
                    opusUtils.destroyEncoder(encoderHandle);
                }

                // Marks the session ended, which stops parseResponse from calling the callback for
                // late finals.
                sessionManager.setEndSpeech(dialogRequestId, true);
                Log.d(TAG, "run: end");
            }


        }
    }


}
