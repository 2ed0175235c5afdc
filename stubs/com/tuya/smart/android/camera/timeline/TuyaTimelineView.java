// Stand-in for the Tuya camera timeline widget (vendor SDK, served by no registry): called members only.
package com.tuya.smart.android.camera.timeline;

import android.content.Context;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's recorded clips on a scale with a cursor at the play time. The drawing is the vendor's
 * and is not rebuilt: the view keeps the clips, the cursor time and the listeners.
 */
public class TuyaTimelineView extends View {
    private final List<TimeBean> clips = new ArrayList<>();
    private long currentTimeMs;
    private boolean queryNewVideoData = true;
    private OnBarMoveListener barMoveListener;
    private OnSelectedTimeListener selectedTimeListener;

    public TuyaTimelineView(Context context) {
        super(context);
    }

    public TuyaTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentShader(Shader shader) {
    }

    public void setMiddleCursorColor(int color) {
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        barMoveListener = listener;
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        selectedTimeListener = listener;
    }

    public void setCanQueryData() {
        queryNewVideoData = true;
    }

    public void setQueryNewVideoData(boolean query) {
        queryNewVideoData = query;
    }

    /** Puts the cursor at this time (ms) when the clips are shown. */
    public void setCurrentTimeConfig(long timeMs) {
        currentTimeMs = timeMs;
    }

    public void setCurrentTimeInMillisecond(long timeMs) {
        currentTimeMs = timeMs;
        invalidate();
    }

    public void setRecordDataExistTimeClipsList(List<TimeBean> list) {
        clips.clear();
        if (list != null) clips.addAll(list);
        invalidate();
    }
}
