package touch.util;

import android.hardware.SensorEvent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;

import app.sensor2.SensorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a View.OnTouchListener a synthetic DOWN, MOVE, UP sequence, and converts sensor events to
 * and from JSON.
 */
public class GestureSimulator {

    /**
     * 模拟滑动
     *
     * @param targetView 触点落点
     * @param onTouchListener 接收模拟事件的监听器
     * @param pointerId 未使用
     * @param startX 触点x起始坐标
     * @param startY 触点y起始坐标
     * @param endX 触点x结束坐标
     * @param endY 触点y结束坐标
     */
    public static void simulateSwipe(View targetView,View.OnTouchListener onTouchListener, int pointerId,float startX, float startY, float endX, float endY) {
        // A null view sends no events; onTouchListener must be non-null or the first onTouch call
        // fails.
        if (targetView == null) {
            return;
        }

        //按下时间
        long downTime = SystemClock.uptimeMillis();
        //最大滑动步数
        float stepTime = 10;
        //滑动结束时间
        long endTime = downTime;

        // Each move adds 1/116 of the distance plus an offset that grows by 70 per step. Example:
        // startX 0, endX 1160 gives a unit of 10, so x goes 30, 130, 300.
        float stepXUnit = (endX - startX) / 116.0f;
        float stepYUnit = (endY - startY) / 116.0f;

        boolean isRight = stepXUnit < 0 || stepYUnit < 0;
        boolean isDone = false;

        boolean isYMajor = Math.abs(stepYUnit) > Math.abs(stepXUnit);
        int step = isRight ? -20 : 20;

        //1. 模拟按压动作. 触点落地
        MotionEvent prevTouch =
                MotionEvent.obtain(downTime, endTime, MotionEvent.ACTION_DOWN, startX, startY, 0);
        onTouchListener.onTouch(targetView, prevTouch);

        List<MotionEvent> moveTouchEvents = new ArrayList<>();
        //2. 模拟移动动作. 触点移动
        for (int i = 0; i < stepTime; i++) {
            startX += stepXUnit + step;
            startY += stepYUnit + step;
            //只有主方向到达终点时才结束
            if (isRight && startX < endX || !isRight && startX > endX) {
                startX = endX;
                isDone = !isYMajor;
            }
            if (isRight && startY < endY || !isRight && startY > endY) {
                startY = endY;
                isDone = isYMajor;
            }

            endTime += 20;
            MotionEvent moveTouch =
                    MotionEvent.obtain(downTime, endTime, MotionEvent.ACTION_MOVE, startX, startY, 0);

            moveTouchEvents.add(moveTouch);
            onTouchListener.onTouch(targetView, moveTouch);

            //步长控制
            step += isRight ? -70 : 70;

            //跳出循环
            if (isDone) {
                break;
            }
        }

        //3. 模拟抬起动作. 触点离开
        MotionEvent unTouch = MotionEvent.obtain(downTime, endTime, MotionEvent.ACTION_UP, startX, startY, 0);
        onTouchListener.onTouch(targetView, unTouch);

        // Events are recycled only after UP has been dispatched, so a listener must not keep them
        // past onTouch.
        prevTouch.recycle();
        for(int i=0;i<moveTouchEvents.size();i++){
            moveTouchEvents.get(i).recycle();
        }
        unTouch.recycle();
    }
    /**
     * Copies the sensor's description along with the reading; values is serialized straight from
     * the event's array.
     */
    public static String serializeSensorEvent(SensorEvent event)
    {
        SensorInfo info=new SensorInfo();
        info.accuracy=event.accuracy;
        info.mFifoMaxEventCount=event.sensor.getFifoMaxEventCount();
        info.mFifoReservedEventCount=event.sensor.getFifoReservedEventCount();
        info.mId=event.sensor.getId();
        info.mMaxRange=event.sensor.getMaximumRange();
        info.mName=event.sensor.getName();
        info.mPower=event.sensor.getPower();
        info.mResolution=event.sensor.getResolution();
        info.mType=event.sensor.getType();
        info.mVendor=event.sensor.getVendor();
        info.mVersion=event.sensor.getVersion();
        info.mMinDelay=event.sensor.getMinDelay();
        info.timestamp=event.timestamp;
        info.values=event.values;
        return JSON.toJSONString(info);
    }
    public static SensorInfo parseSensorEvent(String str)
    {
        SensorInfo info= JSON.parseObject(str,SensorInfo.class);
        return info;
    }
}
