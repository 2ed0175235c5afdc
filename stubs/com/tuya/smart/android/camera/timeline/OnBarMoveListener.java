// Stand-in for the Tuya camera timeline widget (vendor SDK, served by no registry): called members only.
package com.tuya.smart.android.camera.timeline;

public interface OnBarMoveListener {
    void onBarMove(long cutStartTime, long cutEndTime, long timeInMillisecond);

    void onBarActionDown();

    void onBarMoveFinish(long cutStartTime, long cutEndTime, long timeInMillisecond);
}
