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
 * Engine-neutral call API; RtcEngineProxy forwards each call to whichever implementation it holds.
 */
public interface RtcEngine2 {

    void setCustomOptions(Map<String,String> options);
    void joinChannel2(String parameters);

    void joinChannelWithOptions(String roomId, int userId, String token, ResultListener listener);

    void leaveChannel2();

    void enableAudio(boolean muted);

    void enableSpeakerphone(boolean enable);

    void enableVideo2(boolean micEnabled);

    SurfaceView createSurfaceView(Context context);

    TextureView createTextureView(Context context);

    void muteLocalAudio(boolean cameraEnabled);
    void muteLocalVideo(boolean mute);
    void muteRemoteAudio(int userId, boolean mute);
    void muteRemoteVideo(int userId, boolean mute);
    void setEventHandler(DegradationPreference handler);
    void setupLocalVideo2(View view, RenderMode2 render);
    /**
     * uid selects which remote user's video is drawn into view.
     */
    void setupRemoteVideo2(View view, RenderMode2 render, int uid);
    void setVideoEncoderConfig(EncoderConfig config);

    void setVideoResolution(int width,int height);

    void setRemoteVideoConfig(ConnectionListener listener);

    void setLocalVideoConfig(ConnectionListener listener);

    void setExtraParams(Map<String,String> extras);
    /**
     * startCall
     */
    void startCall();

    /**
     * stop call
     */
    void stopCall();

    void setVolume(int volume);

    void destroy();




    /** Saves the last frame of a member's video in the channel as a JPEG file. */
    void takeSnapshot(String channelName, int uid, String filePath, ResultListener listener);
}
