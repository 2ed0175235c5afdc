package app.sensor2;

import android.view.MotionEvent;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 记录一次多点触屏事件的全部参数：与 MotionEvent.obtain 的多指形式一一对应，另带第一指的历史坐标
 */
public class TouchEventData implements Serializable {
    public long downTime;
    public long eventTime;
    public int action;
    public int pointerCount;
    public MotionEvent.PointerProperties[] pointerProperties;
    public MotionEvent.PointerCoords[] pointerCoords;
    public int metaState;
    public int buttonState;
    public float xPrecision;
    public float yPrecision;
    public int deviceId;
    public int edgeFlags;
    public int source;
    public int flags;
    public float[] historyX;
    public float[] historyY;

    public long getDownTime() { return downTime; }

    public void setDownTime(long downTime) { this.downTime = downTime; }

    public long getEventTime() { return eventTime; }

    public void setEventTime(long eventTime) { this.eventTime = eventTime; }

    public int getAction() { return action; }

    public void setAction(int action) { this.action = action; }

    public int getPointerCount() { return pointerCount; }

    public void setPointerCount(int pointerCount) { this.pointerCount = pointerCount; }

    public MotionEvent.PointerProperties[] getPointerProperties() { return pointerProperties; }

    public void setPointerProperties(MotionEvent.PointerProperties[] pointerProperties) { this.pointerProperties = pointerProperties; }

    public MotionEvent.PointerCoords[] getPointerCoords() { return pointerCoords; }

    public void setPointerCoords(MotionEvent.PointerCoords[] pointerCoords) { this.pointerCoords = pointerCoords; }

    public int getMetaState() { return metaState; }

    public void setMetaState(int metaState) { this.metaState = metaState; }

    public int getButtonState() { return buttonState; }

    public void setButtonState(int buttonState) { this.buttonState = buttonState; }

    public float getXPrecision() { return xPrecision; }

    public void setXPrecision(float xPrecision) { this.xPrecision = xPrecision; }

    public float getYPrecision() { return yPrecision; }

    public void setYPrecision(float yPrecision) { this.yPrecision = yPrecision; }

    public int getDeviceId() { return deviceId; }

    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }

    public int getEdgeFlags() { return edgeFlags; }

    public void setEdgeFlags(int edgeFlags) { this.edgeFlags = edgeFlags; }

    public int getSource() { return source; }

    public void setSource(int source) { this.source = source; }

    public int getFlags() { return flags; }

    public void setFlags(int flags) { this.flags = flags; }

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
