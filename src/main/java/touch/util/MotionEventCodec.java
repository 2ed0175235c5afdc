package touch.util;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.sensor2.TouchEvent;
import app.sensor2.TouchEventData;

/**
 * Converts between MotionEvent and the JSON-backed TouchEventData and TouchEvent models, so touch
 * input can travel as text and be rebuilt as events.
 */
public class MotionEventCodec {
    /**
     * Only each pointer's current x and y are multiplied by xScale and yScale; all other axes are
     * copied as they are. Example: x 540 with xScale 0.5 is stored as 270.
     */
    public static String serializeMotionEvent(MotionEvent event, float xScale, float yScale) {


        TouchEventData touchEventData = new TouchEventData();

        touchEventData.setDownTime(event.getDownTime());

        touchEventData.setEventTime(event.getEventTime());
        //编辑TouchEventData
        touchEventData.setAction(event.getAction());

        // The arrays are indexed by pointer index, not pointer id; the id is kept in
        // PointerProperties so the receiver can follow a pointer across events.
        final int pointerCount = event.getPointerCount();
        touchEventData.setPointerCount(pointerCount);
        final MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[pointerCount];
        final MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[pointerCount];

        for (int i = 0; i < pointerCount; i++) {
            final MotionEvent.PointerProperties ppp = new MotionEvent.PointerProperties();
            ppp.id = event.getPointerId(i);
            ppp.toolType = event.getToolType(i);
            pp[i] = ppp;

            final MotionEvent.PointerCoords ppc = new MotionEvent.PointerCoords();
            ppc.orientation = event.getOrientation(i);
            ppc.pressure = event.getPressure(i);
            ppc.size = event.getSize(i);
            ppc.toolMajor = event.getToolMajor(i);
            ppc.touchMajor = event.getTouchMajor(i);
            ppc.touchMinor = event.getTouchMinor(i);
            ppc.toolMinor = event.getToolMinor(i);
            ppc.y = event.getY(i) * yScale;
            ppc.x = event.getX(i) * xScale;
            pc[i] = ppc;

        }

        // The batched samples come from getHistoricalX/Y(pos), which read pointer index 0, oldest
        // first; an event with no history gives empty arrays.
        int historySize = event.getHistorySize();
        touchEventData.historyX = new float[historySize];
        touchEventData.historyY = new float[historySize];
        for (int i = 0; i < historySize; i++) {
            touchEventData.historyX[i] = event.getHistoricalX(i);
            touchEventData.historyY[i] = event.getHistoricalY(i);
        }
        touchEventData.setPointerProperties(pp);
        touchEventData.setPointerCoords(pc);

        touchEventData.setMetaState(event.getMetaState());
        touchEventData.setButtonState(event.getButtonState());

        touchEventData.setXPrecision(event.getXPrecision());
        touchEventData.setYPrecision(event.getYPrecision());
        touchEventData.setDeviceId(event.getDeviceId());
        touchEventData.setEdgeFlags(event.getEdgeFlags());
        touchEventData.setSource(event.getSource());
        touchEventData.setFlags(event.getFlags());

        return touchEventData.toJson();
    }

    public static MotionEvent toMotionEvent(TouchEventData touchEventData) {
        // Times are rebased onto this device's uptime clock and only the gap between down and
        // event time is kept. Example: down 1000, event 1250, local uptime 5000 gives 5000 and
        // 5250.
        long duration = touchEventData.getEventTime() - touchEventData.getDownTime();
        long downTime = SystemClock.uptimeMillis();
        long eventTime = downTime + duration;

        MotionEvent motionEvent = MotionEvent.obtain(
                downTime,
                eventTime,
                touchEventData.getAction(),
                touchEventData.getPointerCount(),
                touchEventData.getPointerProperties(),
                touchEventData.getPointerCoords(),
                touchEventData.getMetaState(),
                touchEventData.getButtonState(),
                touchEventData.getXPrecision(),
                touchEventData.getYPrecision(),
                touchEventData.getDeviceId(),
                touchEventData.getEdgeFlags(),
                touchEventData.getSource(),
                touchEventData.getFlags()
        );

        return motionEvent;
    }

    /**
     * Single-pointer form: stores only the first pointer's position, so multi-touch and tool
     * details are dropped.
     */
    public static String serializeSimpleMotionEvent(MotionEvent event) {
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.setDownTime(event.getDownTime());
        touchEvent.setEventTime(event.getEventTime());
        touchEvent.setAction(event.getAction());
        touchEvent.setX(event.getX());
        touchEvent.setY(event.getY());
        touchEvent.setMetaState(event.getMetaState());
        return touchEvent.toJson();
    }

    /**
     * Uses the same time rebasing as toMotionEvent; the caller owns the obtained event and should
     * recycle it.
     */
    public static MotionEvent toSimpleMotionEvent(TouchEvent touchEvent) {
        long duration = touchEvent.getEventTime() - touchEvent.getDownTime();
        long downTime = SystemClock.uptimeMillis();
        long eventTime = downTime + duration;
        MotionEvent motionEvent = MotionEvent.obtain(
                downTime,
                eventTime,
                touchEvent.getAction(),
                touchEvent.getX(),
                touchEvent.getY(),
                touchEvent.getMetaState()
        );
        return motionEvent;
    }
}
