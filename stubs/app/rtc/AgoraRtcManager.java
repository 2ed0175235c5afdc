// Stand-in for the cloud RTC SDK adapter (real-time audio/video; no served SDK). Engines of this
// process share in-memory channels: joining, members coming and going, mic and camera states and
// first frames are reported to the ConnectionListener as the app reads them (onMessage = joined,
// onProgress = user joined, onSizeChanged = user offline, onRectChanged = first remote frame,
// onStateChanged = remote mic, onDisconnected = left). No media is captured or drawn. Method roles
// follow the app's calls: muteLocalAudio(on) switches the camera, enableVideo2(on) the mic,
// enableAudio(muted) mutes the mic, leaveChannel2() switches cameras and stopCall() leaves.
package app.rtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import device.SnapshotResult;
import device.callback.ConnectionListener;
import device.callback.ResultListener;
import video.DegradationPreference;
import video.EncoderConfig;
import video.RenderMode2;
import videocall.rtc.RtcEngine2;

public class AgoraRtcManager implements RtcEngine2 {
    private static final Map<String, Set<AgoraRtcManager>> channels = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, View> remoteViews = new HashMap<>();
    private final Map<String, String> options = new HashMap<>();
    private ConnectionListener remoteListener;
    private ConnectionListener localListener;
    private String channel;
    private int uid;
    private boolean cameraOn = true;
    private boolean micOn = true;
    private boolean micMuted;
    private boolean frontCamera = true;
    private boolean speakerphone = true;
    private int width = 640, height = 360;
    private int volume = 100;
    private View localView;

    public AgoraRtcManager(Context context) {
    }

    @Override
    public void setCustomOptions(Map<String, String> options) {
        if (options != null) this.options.putAll(options);
    }

    @Override
    public void joinChannel2(String parameters) {
        options.put("parameters", parameters);
    }

    @Override
    public void joinChannelWithOptions(String roomId, int userId, String token, ResultListener listener) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(token)) {
            post(remoteListener, l -> l.onError(110));
            return;
        }
        stopCall();
        channel = roomId;
        uid = userId;
        Set<AgoraRtcManager> members = channels.computeIfAbsent(roomId, k -> new CopyOnWriteArraySet<>());
        post(remoteListener, l -> l.onMessage(roomId, userId));
        for (AgoraRtcManager other : members) {
            post(remoteListener, l -> l.onProgress(other.uid));
            if (other.cameraOn) post(remoteListener, l -> l.onRectChanged(other.uid, other.width, other.height, 0));
            post(other.remoteListener, l -> l.onProgress(userId));
            if (cameraOn) post(other.remoteListener, l -> l.onRectChanged(userId, width, height, 0));
        }
        members.add(this);
    }

    /** Leaves the channel: the others see this member go offline. */
    @Override
    public void stopCall() {
        if (channel == null) return;
        Set<AgoraRtcManager> members = channels.get(channel);
        if (members != null) {
            members.remove(this);
            for (AgoraRtcManager other : members) post(other.remoteListener, l -> l.onSizeChanged(uid, 0));
        }
        channel = null;
        post(remoteListener, ConnectionListener::onDisconnected);
    }

    @Override
    public void startCall() {
        cameraOn = true;
    }

    /** Switches between the front and the back camera. */
    @Override
    public void leaveChannel2() {
        frontCamera = !frontCamera;
    }

    @Override
    public void enableAudio(boolean muted) {
        micMuted = muted;
        for (AgoraRtcManager other : others()) post(other.remoteListener, l -> l.onStateChanged(uid, muted));
    }

    @Override
    public void enableSpeakerphone(boolean enable) {
        speakerphone = enable;
    }

    @Override
    public void enableVideo2(boolean enable) {
        micOn = enable;
    }

    @Override
    public SurfaceView createSurfaceView(Context context) {
        return new SurfaceView(context);
    }

    @Override
    public TextureView createTextureView(Context context) {
        return new TextureView(context);
    }

    @Override
    public void muteLocalAudio(boolean cameraEnabled) {
        boolean wasOn = cameraOn;
        cameraOn = cameraEnabled;
        if (cameraEnabled && !wasOn) {
            for (AgoraRtcManager other : others()) post(other.remoteListener, l -> l.onRectChanged(uid, width, height, 0));
        }
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        cameraOn = !mute;
    }

    @Override
    public void muteRemoteAudio(int userId, boolean mute) {
        options.put("muteRemoteAudio." + userId, String.valueOf(mute));
    }

    @Override
    public void muteRemoteVideo(int userId, boolean mute) {
        options.put("muteRemoteVideo." + userId, String.valueOf(mute));
    }

    @Override
    public void setEventHandler(DegradationPreference preference) {
        options.put("degradation", String.valueOf(preference));
    }

    @Override
    public void setupLocalVideo2(View view, RenderMode2 render) {
        localView = view;
    }

    @Override
    public void setupRemoteVideo2(View view, RenderMode2 render, int remoteUid) {
        remoteViews.put(remoteUid, view);
    }

    @Override
    public void setVideoEncoderConfig(EncoderConfig config) {
        if (config != null) setVideoResolution(config.width, config.height);
    }

    @Override
    public void setVideoResolution(int width, int height) {
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
        }
    }

    @Override
    public void setRemoteVideoConfig(ConnectionListener listener) {
        remoteListener = listener;
    }

    @Override
    public void setLocalVideoConfig(ConnectionListener listener) {
        localListener = listener;
    }

    @Override
    public void setExtraParams(Map<String, String> extras) {
        setCustomOptions(extras);
    }

    @Override
    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public void destroy() {
        stopCall();
        remoteViews.clear();
        localView = null;
    }

    /** Writes a frame of the member's size (a plain grey picture: no media here) as JPEG. */
    @Override
    public void takeSnapshot(String channelName, int remoteUid, String filePath, ResultListener listener) {
        AgoraRtcManager source = null;
        Set<AgoraRtcManager> members = channelName == null ? null : channels.get(channelName);
        if (members != null) for (AgoraRtcManager m : members) if (m.uid == remoteUid) source = m;
        SnapshotResult result = SnapshotResult.FAILED;
        if (source != null && source.cameraOn) {
            Bitmap frame = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                result = SnapshotResult.SUCCESS;
            } catch (Exception e) {
                result = SnapshotResult.FAILED;
            }
        }
        if (listener != null) listener.onResult(result);
    }

    private Set<AgoraRtcManager> others() {
        Set<AgoraRtcManager> set = new CopyOnWriteArraySet<>();
        Set<AgoraRtcManager> members = channel == null ? null : channels.get(channel);
        if (members != null) for (AgoraRtcManager m : members) if (m != this) set.add(m);
        return set;
    }

    private interface Call {
        void run(ConnectionListener l);
    }

    private void post(ConnectionListener l, Call call) {
        if (l != null) main.post(() -> call.run(l));
    }
}
