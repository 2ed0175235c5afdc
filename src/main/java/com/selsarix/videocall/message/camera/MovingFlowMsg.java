/*
 * Moving capture message built either from a command type, which sets only optType, or from a
 * support type, which sets optType to SUPPORT_STATUS (4) and supportStatus to that type's code.
 */
package com.selsarix.videocall.message.camera;

import com.selsarix.videocall.message.BaseMessage;

/**
 *
 *   @Description : 动态抓拍
 */
public class MovingFlowMsg extends BaseMessage {
    public int supportStatus;

    public MovingFlowMsg() {

    }

    public MovingFlowMsg(MovingFlowOptType type) {
        this.optType = type.getState();
    }

    public MovingFlowMsg(MovingFlowSupportType supportType) {
        this.optType = MovingFlowOptType.SUPPORT_STATUS.getState();
        this.supportStatus = supportType.getState();
    }

    @Override
    public String getName() {
        return "MovingFlowMsg";
    }
}
