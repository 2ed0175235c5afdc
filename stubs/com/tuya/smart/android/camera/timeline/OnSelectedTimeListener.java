// Stand-in for the Tuya camera timeline widget (vendor SDK, served by no registry): called members only.
package com.tuya.smart.android.camera.timeline;

public interface OnSelectedTimeListener {
    void onDragging(long cutStartTime, long cutEndTime);
}
