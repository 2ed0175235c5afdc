/*
 * Video call command codes for invitations and in-room commands, with getType turning a received
 * integer back into its constant.
 */
package com.selsarix.videocall.message.videocall;

/**
 *
 *  @Description : 视频通话指令码(包含外发通知邀请以及房间内通信命令)
 */
public enum VideoCallOptType {
    UNKNOW(0),
    INVITE(1),//邀请
    INVITE_MIDWAY(2),
    INVITE_TIMEOUT(3),//邀请超时
    REJECT_CALL(4),
    ON_BUSY(5),
    HANGUP(6),
    NO_AUTH(7);

    private int mState;
    VideoCallOptType(int state) {
        mState = state;
    }
    /**
     * Maps codes 1 to 7 to their constants; any other value, including 0 and negatives, falls to
     * UNKNOW, so getType(9) returns UNKNOW rather than throwing.
     */
    public static VideoCallOptType getType(int state) {
        switch (state) {
            case 1:
                return INVITE;
            case 2:
                return INVITE_MIDWAY;
            case 3:
                return INVITE_TIMEOUT;
            case 4:
                return REJECT_CALL;
            case 5:
                return ON_BUSY;
            case 6:
                return HANGUP;
            case 7:
                return NO_AUTH;
            default:
                return UNKNOW;
        }
    }

    public int getState() {
        return mState;
    }
}
