/*
 * Camera lock state codes, 0 unlocked and 1 locked, as read through getState.
 */
package com.selsarix.videocall.message.camera;

/**
 *
 *  @Description : 相机锁状态
 */
public enum CameraLockStatus {
    UN_LOCK(0),
    LOCK(1);
    private int mState;
    CameraLockStatus(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
