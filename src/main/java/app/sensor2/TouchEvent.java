/*
 * Records the parameters of one touch event (action, event and down times, meta state and X/Y
 * position) as a Serializable bean. The fields are public and also have getter/setter pairs.
 * toJson turns the record into text.
 */
package app.sensor2;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 记录一次触屏事件所需的参数，可按需添加
 */
public class TouchEvent implements Serializable {
    /**
     * 事件的类型，实际就是MotionEvent的Action成员变量的值
     */
    public int action;

    /**
     * 事件触发时发生的系统时间
     */
    public long eventTime;

    /**
     * 事件按下时时候时间
     */
    public long downTime;

    /**
     * 事件触发时的按键或者屏幕的情况，0表示什么都没有
     */
    public int metaState;

    /**
     * 触摸的X轴的坐标
     */
    public float x;

    /**
     * 触摸的Y轴的坐标
     */
    public float y;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public int getMetaState() {
        return metaState;
    }

    public void setMetaState(int metaState) {
        this.metaState = metaState;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Serializes with fastjson, so JSON property names follow the bean names, such as action,
     * eventTime, x and y.
     */
    public String toJson() {
        return JSON.toJSONString(this);
    }
}
