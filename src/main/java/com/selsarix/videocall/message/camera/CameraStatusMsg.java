/*
 * Camera status message; the enum constructor sets optType to the LOCK_STATUS code 1 and status to
 * the given lock code.
 */
package com.selsarix.videocall.message.camera;

import com.selsarix.videocall.message.BaseMessage;

/**
 *
 *  @Description : 摄像头状态
 */
public class CameraStatusMsg extends BaseMessage {
    public int status;

    public CameraStatusMsg() {

    }

    public CameraStatusMsg(CameraLockStatus lockStatus) {
        this.optType = CameraStatusOptType.LOCK_STATUS.getState();
        this.status = lockStatus.getState();
    }
}
