/*
 * Support answer codes for moving capture, 1 for supported and 2 for not supported, read via
 * getState.
 */
package com.selsarix.videocall.message.camera;

/**
 *
 *  @Description : 是否支持动态抓拍指令类型
 */
public enum MovingFlowSupportType {
    SUPPORT(1),
    NOT_SUPPORT(2);

    private int mState;
    MovingFlowSupportType(int state) {
        mState = state;
    }
    public int getState() {
        return mState;
    }
}
