/*
 * Maps each camera lift rotation direction to the integer code that getState returns for messages.
 */
package com.selsarix.videocall.message.camera;

/**
 *
 *  @Description : 摄像头升降，可旋转方向
 */
public enum CameraLiftDirection {
    UP(0),
    LEFT(1),
    DONW(2),
    RIGHT(3);

    private int mState;
    CameraLiftDirection(int state) {
        mState = state;
    }
    public int getState() {
        return mState;
    }
}
