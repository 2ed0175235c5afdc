/*
 * Codes for AI face detection commands, read via getState: 1 opens it and 2 closes it.
 */
package com.selsarix.videocall.message.system;

/**
 *
 *  @Description : 开启关闭ai检测人脸指令类型
 */
public enum AIStandByOptType {
    OPEN(1),
    CLOSE(2);

    private int mState;
    AIStandByOptType(int state) {
        mState = state;
    }
    public int getState() {
        return mState;
    }
}
