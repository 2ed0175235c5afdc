/*
 * Holds process-wide call state in one shared instance: whether a call is in progress or pending,
 * the mute flag, the peer, and a list of participant names.
 */
package app.videocall.call;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话状态
 */
public class CallState {
    public volatile boolean inChat; //是否在通话中
    public volatile boolean waiting; //是否等待中

    /**
     * CallComingManager sets this to true when an incoming call arrives while the app is in the
     * background, and to false otherwise.
     */
    public boolean muted;
    public String peer;
    public final String TAG = "AVChatState";

    public static CallState getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The nested holder creates INSTANCE lazily on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    public static class Holder {
        public static final CallState INSTANCE = new CallState();
    }

    public CallState() {
        inChat = false;
        waiting = false;
        muted = false;
        participants = new ArrayList<>();
    }

    public volatile List<String> participants;

    /**
     * Duplicates are kept, and removeParticipant removes only the first matching entry.
     */
    public void addParticipant(String participant) {
        participants.add(participant);
    }

    public void removeParticipant(String participant) {
        if (containsParticipant(participant)) {
            participants.remove(participant);
        }
    }

    public String getPeer() {
        return peer;
    }

    public List<String> getParticipants() {
        return participants;
    }

    public boolean isInChat() {
        return inChat;
    }

    public boolean isActive() {
        return inChat || waiting;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean containsParticipant(String participant) {
        return participants.contains(participant);
    }

    public boolean isWaiting() {
        return waiting;
    }

    public void setInChat(boolean inChat) {
        this.inChat = inChat;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }
}
