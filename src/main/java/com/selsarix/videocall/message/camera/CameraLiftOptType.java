/*
 * Integer command codes 1 to 4 for camera lift messages; getState returns the code that
 * CameraLiftMsg puts in optType.
 */
package com.selsarix.videocall.message.camera;

/**
 *
 *  @Description : 摄像头升降指令码
 */
public enum CameraLiftOptType {
    GET_STATUS(1),
    RETURN_STATUS(2),
    START_LIFT(3),
    REACH_LIMIT(4);

    private int mState;
    CameraLiftOptType(int state) {
        mState = state;
    }
    public int getState() {
        return mState;
    }
}
