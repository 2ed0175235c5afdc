/*
 * Friend command codes 1 to 6, from add and delete through verification to a request already
 * handled.
 */
package com.selsarix.videocall.message.friend;

/**
 *  @Description : 好友指令码
 */
public enum FriendOptType {
    ADD(1),
    DELETE(2),
    REQUEST(3),
    REJECT(4),
    VERIFY(5),
    AddOptHandled(6);//该用户已处理了添加请求

    private int mState;
    FriendOptType(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
