/*
 * Wraps a speech-recognition client. It builds the client with device details and registers itself
 * as its listener. Speech events are handed to an optional app listener and also sent to the TV as
 * JSON VoiceContent messages of type "voice_msg_whole". The constructor binds LanClientService,
 * and once the binding arrives the stored TV IP is connected through the ITvService binder.
 * sendMessage picks a route for every outgoing message: the bound service when its client reports
 * connected, otherwise FallbackSender with the TV active id. tvinfo and the binding can happen in
 * either order, because each side connects when it finds the other already present.
 */
package com.obbetia.voice.mtcsdk.policy;

import aidl.ITvService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.obbetia.voice.mtcsdk.api.IAsrListener;
import com.obbetia.voice.mtcsdk.bean.TvInfo;
import com.obbetia.voice.mtcsdk.bean.VoiceContent;

import app.asr.SpeechClient;

import common.JsonUtils;
import common.ChannelListener;
import common.DeviceInfo;
import common.DeviceParams;

import fallback.FallbackSender;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AsrTools implements SpeechClient.RecognitionListener2 {
    private static final String TAG = AsrTools.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to threads that skip the synchronized block.
     */
    private static volatile AsrTools instance;

    private Context context;

    private SpeechClient svssdkProxy;
    private IAsrListener recognitionListener;

    /**
     * Records which route the most recent sendMessage took: false after a send through the bound
     * service, true after a fallback send. It starts true because nothing is bound at
     * construction.
     */
    private final AtomicBoolean useFallback = new AtomicBoolean(true);

    private FallbackSender fallbackSender;

    /**
     * Set only through tvinfo after validation. Its IP feeds connectHost and its active id goes to
     * the fallback sender.
     */
    private TvInfo tvInfo;


    /**
     * serviceConnected and remoteService change together, only in the serviceConnection callbacks,
     * so a non-null remoteService means the binding is live.
     */
    private boolean serviceConnected = false;
    private ITvService remoteService = null;

    /**
     * The proxy is built before binding, and binding is asynchronous, so messages sent before
     * onServiceConnected arrives go through the fallback sender.
     */
    public AsrTools(Context context) {
        this.context = context;
        svssdkProxy = buildProxy();
        fallbackSender = new FallbackSender(context);
        bindLanService();
    }

    /**
     * Only the context passed on the first call is kept; later calls return the same instance and
     * ignore their argument. The second null check stops two racing threads from both
     * constructing.
     */
    public static AsrTools getInstance(Context context) {
        if (instance == null) {
            synchronized (AsrTools.class) {
                if (instance == null) {
                    instance = new AsrTools(context);
                }
            }
        }
        return instance;
    }

    /**
     * VAD is off in the built client, and startListening passes its own isVad flag with each
     * start. This object is the listener, so every recognition callback below lands here.
     */
    private SpeechClient buildProxy() {
        return new SpeechClient.Builder()
                .setContext(context)
                .setToken("1.0.9")
                .setDeviceModel(DeviceInfo.getDeviceModel(context))
                .setChannelId(android.os.Build.MODEL)
                .setSerialNumber(DeviceInfo.getSerialNumber(context))
                .setVadEnabled(false)
                .setProductId("mtcsdk")
                .setListener(this)
                .build();

    }

    /**
     * Adds the current IP under "ipaddress" to the DeviceParams map and sends it as a "heart_beat"
     * message. Any failure, including one while building the map, is only printed.
     */
    private void sendHeartBeat() {
        try {
            Map<String, String> paramMaps = DeviceParams.create(context);
            paramMaps.put("ipaddress", ChannelListener.getIpAddress(context));
            Log.d(TAG, "initDevice: " + JsonUtils.toJson(paramMaps));
            sendMessage("heart_beat", JsonUtils.toJson(paramMaps));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void cancelListening() {
        if (svssdkProxy == null) {
            Log.d(TAG, "cancel: svssdkProxy is null");
            return;
        }
        svssdkProxy.cancel();

    }


    /**
     * All three keys must be present, although voice_vern is never compared. For
     * com.obbetia.angel.voice, voice_code "1100023" gives false and "1100024" gives true. A
     * non-numeric voice_code throws, is caught, and gives false.
     */
    public boolean isSupportVoice(String appInfo) {
        Log.d(TAG, "isSupportVoice: " + appInfo);
        boolean isSup = false;
        try {
            if (!TextUtils.isEmpty(appInfo)) {

                JSONObject jsonObject = JsonUtils.fromJson(appInfo, JSONObject.class);
                if (jsonObject != null) {
                    if (jsonObject.has("voice_pkg") && jsonObject.has("voice_code") && jsonObject.has("voice_vern")) {

                        // The two package checks are independent: a match on either sets isSup,
                        // and a package matching neither leaves it false. Example:
                        // "com.obbetia.lafite.srtnj.speechserver" with voice_code "4000539" gives
                        // false, and with "4000540" gives true.
                        if ("com.obbetia.angel.voice".equals(jsonObject.getString("voice_pkg")) && Integer.parseInt(jsonObject.getString("voice_code")) >= 1100024) {
                            isSup = true;
                        }
                        if ("com.obbetia.lafite.srtnj.speechserver".equals(jsonObject.getString("voice_pkg")) && Integer.parseInt(jsonObject.getString("voice_code")) >= 4000540) {
                            isSup = true;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "isSupportVoice: isSup  " + isSup);
        return isSup;
    }


    /**
     * Every speech callback follows the same two steps. It forwards to the app listener when one
     * is set, then sends a VoiceContent of the event name and its text as "voice_msg_whole", so
     * the TV sees events even with no listener.
     */
    @Override
    public void onBeginningOfSpeech() {
        Log.d(TAG, "onBeginningOfSpeech: ");
        if (recognitionListener != null) {
            recognitionListener.onBeginningOfSpeech();
        }

        VoiceContent content = new VoiceContent("onBeginningOfSpeech", "");
        sendMessage("voice_msg_whole", JsonUtils.toJson(content));
    }

    @Override
    public void onEndOfSpeech() {
        Log.d(TAG, "onEndOfSpeech: ");
        if (recognitionListener != null) {
            recognitionListener.onEndOfSpeech();
        }
        VoiceContent content = new VoiceContent("onEndOfSpeech", "");
        sendMessage("voice_msg_whole", JsonUtils.toJson(content));
    }

    @Override
    public void onError(int errorCode) {
        Log.d(TAG, "onError: " + errorCode);

        if (recognitionListener != null) {
            recognitionListener.onError(errorCode);
        }
        // The code travels as text, so error 7 becomes content "7".
        VoiceContent content = new VoiceContent("onError", String.valueOf(errorCode));
        sendMessage("voice_msg_whole", JsonUtils.toJson(content));

    }

    @Override
    public void onPartialResults(String s) {
        Log.d(TAG, "onPartialResults: " + s);
        if (recognitionListener != null) {
            recognitionListener.onPartialResults(s);
        }

        VoiceContent content = new VoiceContent("onPartialResults", s);
        sendMessage("voice_msg_whole", JsonUtils.toJson(content));

    }

    @Override
    public void onResults(String s) {
        Log.d(TAG, "onResults: " + s);
        if (recognitionListener != null) {
            recognitionListener.onResults(s);
        }

        VoiceContent content = new VoiceContent("onResults", s);
        sendMessage("voice_msg_whole", JsonUtils.toJson(content));
    }

    @Override
    public void onRmsChanged(float rmsDB) {
        Log.d(TAG, "onRmsChanged: " + rmsDB);
        if (recognitionListener != null) {
            recognitionListener.onRmsChanged(rmsDB);
        }
        VoiceContent content = new VoiceContent("onRmsChanged", String.valueOf(rmsDB));
        sendMessage("voice_msg_whole", JsonUtils.toJson(content));
    }

    /**
     * Push results are only logged; neither the listener nor the TV receives them.
     */
    @Override
    public void onPushResult(boolean success) {
        Log.d(TAG, "onPushResult: " + success);
    }

    public void startListening(boolean vadEnabled) {
        if (svssdkProxy == null) {

            Log.d(TAG, "start: svssdkProxy is null");
        } else {
            // The "onTrigger" message goes out before start, so it precedes any callback from this
            // session. With a null proxy nothing is sent or started, but the heartbeat below still
            // runs.
            VoiceContent content = new VoiceContent("onTrigger", "");
            sendMessage("voice_msg_whole", JsonUtils.toJson(content));

            HashMap<String, Object> params = new HashMap<>();
            params.put("isVad", vadEnabled);
            svssdkProxy.start(params);
        }
        sendHeartBeat();
    }

    public void stopListening() {
        if (svssdkProxy == null) {
            Log.d(TAG, "stop: svssdkProxy is null");
            return;
        }
        svssdkProxy.stop();
    }

    /**
     * Returns true for any valid info, even when the service is not yet bound. In that case the
     * info is stored and used to connect once the service binds.
     */
    public boolean tvinfo(TvInfo tvInfo) {

        if (!isValidTvInfo(tvInfo)) {
            return false;
        }

        // Stored before the binding check, so if the service binds later, onServiceConnected
        // connects to this IP. When already bound, the connect happens here instead.
        this.tvInfo = tvInfo;
        if (serviceConnected) {

            // Valid info may carry only an active id. In that case no host connect is made and
            // sends keep going to the fallback sender.
            if (!TextUtils.isEmpty(tvInfo.getTvip())) {
                try {
                    remoteService.connectHost(tvInfo.getTvip());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public void setRecognitionListener(IAsrListener listener) {
        recognitionListener = listener;
    }

    public void removeRecognitionListener() {
        recognitionListener = null;
    }


    public void pipeLineKey(String controller) {

        sendMessage("tvpai_controller", controller);
    }

    public void pipeLineMedia(String content) {
        sendMessage("tvpai_media", content);
    }

    private void bindLanService() {

        // BIND_AUTO_CREATE starts LanClientService if it is not running, and the result arrives
        // later on serviceConnection.
        if (!serviceConnected) {
            Intent intent = new Intent(context, LanClientService.class);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        }
    }

    public void sendMessage(String type, String value) {
        try {

            // 根据状态选择发送方式
            if (remoteService != null && remoteService.isConnected()) {
                useFallback.set(false);
                remoteService.sendMessage(type, value);
            } else {
                useFallback.set(true);
                if (fallbackSender != null)
                    fallbackSender.send(context,type,tvInfo.getTvactiveid(),value);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected: ");
            remoteService = ITvService.Stub.asInterface(service);
            serviceConnected = true;
            // Covers the case where tvinfo ran before binding finished. Without this call the
            // stored IP would stay unconnected until tvinfo is called again.
            if (tvInfo != null && !TextUtils.isEmpty(tvInfo.getTvip())) {
                try {
                    remoteService.connectHost(tvInfo.getTvip());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected: ");
            // Clearing the binder sends later messages down the fallback path.
            remoteService = null;
            serviceConnected = false;

        }
    };

    /**
     * 验证设备IP是否有效
     */
    private boolean isValidTvInfo(TvInfo info) {

        if (info == null) {
            return false;
        }

        // At least one of IP or active id must be set, and when ChannelListener.requiresActiveId
        // is true the active id is mandatory. Example: an IP with an empty active id is valid only
        // when an active id is not required.
        if (TextUtils.isEmpty(info.getTvip()) && TextUtils.isEmpty(info.getTvactiveid())) {
            return false;
        }

        if (ChannelListener.requiresActiveId(context) && TextUtils.isEmpty(info.getTvactiveid())) {
            return false;
        }
        return true;
    }


}
