/*
 * Camera status command codes; LOCK_STATUS, code 1, is the only constant defined here.
 */
package com.selsarix.videocall.message.camera;

/**
 *
 *  @Description : 设备状态指令类型
 */
public enum CameraStatusOptType {
    LOCK_STATUS(1);

    private int mState;
    CameraStatusOptType(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
