/*
 * In-call setting message; the two-int constructor tags it with the DIMENSIONS code 0 and stores w
 * in wight and h in height unchanged.
 */
package com.selsarix.videocall.message.videocall;

import com.selsarix.videocall.message.BaseMessage;

/**
 *
 *  @Description : 发送视频通话时指令
 */
public class CallSettingMsg extends BaseMessage {
    public int wight;
    public int height;

    public CallSettingMsg(int w, int h) {
        this.optType = CallSettingOptType.DIMENSIONS.getState();
        this.wight = w;
        this.height = h;
    }

    public CallSettingMsg() {

    }
}
