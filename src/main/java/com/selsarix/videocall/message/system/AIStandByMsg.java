/*
 * Message to open or close AI face detection; the enum constructor copies the AIStandByOptType
 * code into optType and sets nothing else.
 */
package com.selsarix.videocall.message.system;

import com.selsarix.videocall.message.BaseMessage;

/**
 *  @Description : 开启关闭ai检测人脸指令
 */
public class AIStandByMsg extends BaseMessage {
    public AIStandByMsg() {

    }

    public AIStandByMsg(AIStandByOptType type) {
        this.optType = type.getState();
    }

    @Override
    public String getName() {
        return "AIStandByMsg";
    }
}
