/*
 * Watches the room owner's presence through RtmManager and calls the OfflineCallback when that
 * owner goes offline. start subscribes to the owner's peer status. stop unsubscribes and forgets
 * the room, after which offline events are ignored.
 */
package roomcontrol;

import logging.Logger;

import listener.PeerStatusListener;

import app.videocall.rtm.RtmManager;

public class OfflineChecker {

    public static final String TAG = "OfflineChecker";
    public RoomSession room;
    public OfflineCallback callback;

    public interface OfflineCallback {
        void onOffline();
    }

    public OfflineChecker() {
        // The userStatusListener field is initialized before this constructor body runs, so the
        // listener passed here is non-null.
        RtmManager.getInstance().setOnlineListener(userStatusListener);
    }

    public void setCallback(OfflineCallback callback) {
        this.callback = callback;
    }

    /**
     * Needs a room whose owner is non-null, because the owner's openId is read here.
     */
    public void start(RoomSession room) {
        this.room = room;
        Logger.log(TAG, "start: " + room.getOwner().openId);
        RtmManager.getInstance().setPeerStatusSubscribed(room.getOwner().openId, true);
    }

    public void stop() {
        if (room != null) {
            RtmManager.getInstance().setPeerStatusSubscribed(room.getOwner().openId, false);
            room = null;
        }
    }

    public PeerStatusListener userStatusListener = new PeerStatusListener() {

        @Override
        public void onOnline(String accountId) {
            Logger.log(TAG, "onUserOnline: " + accountId);
        }

        @Override
        public void onOffline(String accountId) {
            Logger.log(TAG, "onUserOffline: " + accountId);
            if (room == null || room.getOwner() == null || !accountId.equals(room.getOwner().openId)) {
                return;
            }
            if (callback != null) {
                callback.onOffline();
            }
        }
    };


}
