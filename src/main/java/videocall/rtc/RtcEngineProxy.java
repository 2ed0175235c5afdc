package videocall.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.util.Map;

import device.callback.ConnectionListener;
import device.callback.ResultListener;
import video.DegradationPreference;
import video.EncoderConfig;
import video.RenderMode2;

/**
 * Process-wide facade: holds one RtcEngine2 given through setEngine and forwards every interface
 * call to it, so callers don't depend on the concrete engine.
 */
public class RtcEngineProxy implements RtcEngine2 {

    /**
     * Public and non-final, so any code can replace or clear it; calls after clearing throw.
     */
    public RtcEngine2 engine;

    /**
     * Every forwarding method goes through this, so a call made before setEngine throws
     * IllegalStateException rather than a NullPointerException. Here the engine is assigned
     * through setEngine.
     */
    public final RtcEngine2 requireEngine() {
        if (engine == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " is not initialized. Please call init() before use!");
        }
        return engine;
    }

    /**
     * Holder idiom: INSTANCE is created when the holder class is first used, and class
     * initialization makes that creation thread-safe.
     */
    public static class SingletonHolder {
        public static final RtcEngineProxy INSTANCE = new RtcEngineProxy();

        public static RtcEngineProxy getInstance() {
            return INSTANCE;
        }
    }

    public static final RtcEngineProxy getInstance(){
        return SingletonHolder.getInstance();
    }

    /**
     * Passing null returns the proxy to its uninitialized state; replacing an engine does not call
     * destroy on the old one.
     */
    public void setEngine(RtcEngine2 engine) {
        this.engine = engine;
    }

    @Override
    public void setCustomOptions(Map<String, String> options) {
        requireEngine().setCustomOptions(options);
    }

    @Override
    public void joinChannel2(String parameters) {
        requireEngine().joinChannel2(parameters);
    }

    @Override
    public void joinChannelWithOptions(String roomId, int userId, String token, ResultListener listener) {
        requireEngine().joinChannelWithOptions(roomId,userId,token,listener);
    }

    @Override
    public void leaveChannel2() {
        requireEngine().leaveChannel2();
    }

    @Override
    public void enableAudio(boolean muted) {
        requireEngine().enableAudio(muted);
    }

    @Override
    public void enableSpeakerphone(boolean enable) {
        requireEngine().enableSpeakerphone(enable);
    }

    @Override
    public void enableVideo2(boolean micEnabled) {
        requireEngine().enableVideo2(micEnabled);
    }

    @Override
    public SurfaceView createSurfaceView(Context context) {
        return requireEngine().createSurfaceView(context);
    }

    @Override
    public TextureView createTextureView(Context context) {
        return requireEngine().createTextureView(context);
    }

    @Override
    public void muteLocalAudio(boolean cameraEnabled) {
        requireEngine().muteLocalAudio(cameraEnabled);
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        requireEngine().muteLocalVideo(mute);
    }

    @Override
    public void muteRemoteAudio(int userId, boolean mute) {
        requireEngine().muteRemoteAudio(userId,mute);
    }

    @Override
    public void muteRemoteVideo(int userId, boolean mute) {
        requireEngine().muteRemoteVideo(userId,mute);
    }

    @Override
    public void setEventHandler(DegradationPreference handler) {
        requireEngine().setEventHandler(handler);
    }

    @Override
    public void setupLocalVideo2(View view, RenderMode2 render) {
        requireEngine().setupLocalVideo2(view,render);
    }

    @Override
    public void setupRemoteVideo2(View view, RenderMode2 render, int uid) {
        requireEngine().setupRemoteVideo2(view,render,uid);
    }

    @Override
    public void setVideoEncoderConfig(EncoderConfig config) {
        requireEngine().setVideoEncoderConfig(config);
    }

    @Override
    public void setVideoResolution(int width, int height) {
        requireEngine().setVideoResolution(width,height);
    }

    @Override
    public void setRemoteVideoConfig(ConnectionListener listener) {
        requireEngine().setRemoteVideoConfig(listener);
    }

    @Override
    public void setLocalVideoConfig(ConnectionListener listener) {
        requireEngine().setLocalVideoConfig(listener);
    }

    @Override
    public void setExtraParams(Map<String, String> extras) {
        requireEngine().setExtraParams(extras);
    }

    @Override
    public void startCall() {
        requireEngine().startCall();
    }

    @Override
    public void stopCall() {
        requireEngine().stopCall();
    }

    @Override
    public void setVolume(int volume) {
        requireEngine().setVolume(volume);
    }

    /**
     * The reference is kept after destroy, so later calls still reach the same engine.
     */
    @Override
    public void destroy() {
        requireEngine().destroy();
    }

    @Override
    public void takeSnapshot(String channelName, int uid, String filePath, ResultListener listener) {
        requireEngine().takeSnapshot(channelName, uid, filePath, listener);
    }
}
