/*
 * Moving capture command codes 1 to 4, where SUPPORT_STATUS is the code paired with a filled
 * supportStatus.
 */
package com.selsarix.videocall.message.camera;

/**
 *
 *  @Description : 动态抓拍指令类型
 */
public enum MovingFlowOptType {
    START(1),
    STOP(2),
    CATCH_MOVING(3),
    SUPPORT_STATUS(4);

    private int mState;
    MovingFlowOptType(int state) {
        mState = state;
    }
    public int getState() {
        return mState;
    }
}
