/*
 * Room kind codes, 0 for a video call room and 1 for a monitor room, read via getState.
 */
package com.selsarix.videocall.message.videocall;

/**
 *
 *  @Description : 房间类型
 */
public enum RoomType {
    VIDEOCALL(0),
    MONITOR(1);

    private int mState;
    RoomType(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
