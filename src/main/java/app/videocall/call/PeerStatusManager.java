package app.videocall.call;

import android.media.AudioManager;
import android.media.ToneGenerator;

/** Call tones: the ring of an incoming call, the ring-back while calling, the busy tone. */
public final class PeerStatusManager {
    public enum SoundType { RING }

    public enum Status { CONNECTING }

    public enum PeerState { PEER_BUSY }

    private static final PeerStatusManager INSTANCE = new PeerStatusManager();
    private ToneGenerator tone;

    public static PeerStatusManager getInstance() {
        return INSTANCE;
    }

    public void play(SoundType type) {
        start(ToneGenerator.TONE_SUP_RINGTONE);
    }

    public void setStatus(Status status) {
        start(ToneGenerator.TONE_SUP_RINGTONE);
    }

    public void setState(PeerState state) {
        start(ToneGenerator.TONE_SUP_BUSY);
    }

    public synchronized void reset() {
        if (tone != null) {
            tone.stopTone();
            tone.release();
            tone = null;
        }
    }

    private synchronized void start(int toneType) {
        reset();
        try {
            tone = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME / 2);
            tone.startTone(toneType);
        } catch (RuntimeException e) {
            tone = null;
        }
    }
}
