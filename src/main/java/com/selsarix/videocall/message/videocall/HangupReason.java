/*
 * Hang-up reason codes 0 to 6, from a manual hang-up through camera and room-join failures to
 * timeout, read via getIntValue.
 */
package com.selsarix.videocall.message.videocall;

public enum  HangupReason {
    MANUAL(0x0),
    NOCAMEMRA(0x1),
    CAMERA_OPENE_FAIL(0x2),
    CAMERA_LOCK(0x3),
    JOIN_ROOM_FAIL(0x4),
    NORMAL(0x5),
    TIMEOUT(0x6);
    private int mIntValue;

    HangupReason(int value){
        this.mIntValue = value;
    }

    public int getIntValue(){
        return this.mIntValue;
    }

}
