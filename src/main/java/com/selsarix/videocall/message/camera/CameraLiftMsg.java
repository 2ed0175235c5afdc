/*
 * Message for lifting the camera; the enum constructor stores a CameraLiftOptType code in the
 * inherited optType, and getName returns a fixed label.
 */
package com.selsarix.videocall.message.camera;

import com.selsarix.videocall.message.BaseMessage;

/**
 *
 *  @Description : 升降摄像头
 */
public class CameraLiftMsg extends BaseMessage {
    public int supportLiftType;
    public int liftDirection;

    public CameraLiftMsg() {}

    public CameraLiftMsg(CameraLiftOptType type) {
        this.optType = type.getState();
    }

    @Override
    public String getName() {
        return "CameraLiftMsg";
    }
}
