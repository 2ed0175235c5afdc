/*
 * In-call setting command codes; DIMENSIONS, code 0, is the only one defined here.
 */
package com.selsarix.videocall.message.videocall;

/**
 *
 *  @Description : 发送视频通话时指令
 */
public enum CallSettingOptType {
    DIMENSIONS(0);
    private int mState;
    CallSettingOptType(int state) {
        mState = state;
    }
    public int getState() {
        return mState;
    }
}
