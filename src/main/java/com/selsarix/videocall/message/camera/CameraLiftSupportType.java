/*
 * Lift capability codes: 0 for no lift, 1 for up and down, 2 for all around, each read via
 * getState.
 */
package com.selsarix.videocall.message.camera;

/**
 *
 *  @Description : 可升降类型
 */
public enum CameraLiftSupportType {
    CAMERATYPE_NOSUPPORT_LIFT(0),
    CAMERATYPE_UP_DOWN(1),
    CAMERATYPE_ALL_AROUND(2);

    private int mState;
    CameraLiftSupportType(int state) {
        mState = state;
    }
    public int getState() {
        return mState;
    }
}
