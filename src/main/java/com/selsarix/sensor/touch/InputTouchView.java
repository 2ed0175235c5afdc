/*
 * A FrameLayout that captures touches, draws an indicator for each finger it tracks, and forwards
 * touch events and rotation-sensor deltas to an InputClient. The touch listener set in initView
 * first offers each event to an optional user listener. Only when that listener does not consume
 * the event, touch is enabled and a sender is set, does handleTouchEvent update the indicators and
 * the event go on to the sender. Rotation deltas from SensorHelper reach the sender as air-mouse
 * events, so setEventSender should be called before start() registers the sensors.
 */
package com.selsarix.sensor.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import app.client.input.InputClient;
import app.sensor3.TouchIndicator;

public class InputTouchView extends FrameLayout{
    private static final String TAG = InputTouchView.class.getSimpleName();
    /**
     * While this is null, touches go only to the user listener and nothing is forwarded.
     */
    private InputClient eventSender;
    private boolean touching = false;
    private boolean touchEnabled = true;
    /**
     * Passed unchanged with every air-mouse event; defaults to 100.
     */
    private int sensorSpeed = 100;
    private float offsetY;
    private float offsetX;
    /**
     * Keyed by pointer id; handleTouchEvent lets it hold at most one entry, or two when
     * needTwoFinger is set.
     */
    private SparseArray<TouchIndicator> pointers;
    private Map<String, String> extras;
    private View.OnTouchListener userTouchListener = null;
    private SensorHelper sensorHelper;
    private boolean needTwoFinger = false;

    public InputTouchView(Context context){
        super(context);
        initView();
    }

    /** Air-mouse rotation comes from the given helper. */
    public InputTouchView(Context context, SensorHelper sensorHelper){
        super(context);
        // Assigned before initView so that initView keeps this helper instead of creating its own.
        this.sensorHelper = sensorHelper;
        initView();
    }

    public void putExtra(String key, String value){
        // Created on first use, so the sender receives null extras until a key is put; a repeated
        // key overwrites the earlier value.
        if (extras == null){
            extras = new HashMap<String, String>();
        }
        extras.put(key, value);
    }

    /**
     * Only the pointer that changed (the action index) may get a new indicator, and only while
     * capacity allows. For example, with needTwoFinger false and one finger already tracked, a
     * second finger's POINTER_DOWN finds no indicator and size 1, so the method returns early.
     */
    private void handleTouchEvent(MotionEvent ev){
        int actionIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(actionIndex);
        TouchIndicator touchIndicator = pointers.get(pointerId);
        //check max allowed indicator count
        if (touchIndicator == null){
            if (needTwoFinger && pointers.size() < 2){
                touchIndicator = new TouchIndicator(getContext(), this, pointerId);
                pointers.put(pointerId, touchIndicator);
            } else if (!needTwoFinger && pointers.size() == 0){
                touchIndicator = new TouchIndicator(getContext(), this, pointerId);
                pointers.put(pointerId, touchIndicator);
            }
        }
        if (touchIndicator == null){
            return;
        }
        switch (ev.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // touching follows pointer id 0 only, so forwarding in one-finger mode depends on
                // the first finger.
                if (pointerId == 0){
                    touching = true;
                }
                // The pointer id is used as an index into the event's pointers here, so it is read
                // only when it is below the pointer count.
                if (pointerId < ev.getPointerCount()){
                    touchIndicator.setPosition(ev.getX(pointerId), ev.getY(pointerId));
                    touchIndicator.release();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A MOVE event carries every active pointer, so each tracked one is updated by its
                // index i, and untracked ones are skipped.
                for (int i = 0; i < ev.getPointerCount(); i++){
                    int pid = ev.getPointerId(i);
                    TouchIndicator indicator = pointers.get(pid);
                    if (indicator != null){
                        indicator.setPosition(ev.getX(i), ev.getY(i));
                    }
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (pointerId == 0){
                    touching = false;
                }
                // The indicator stays in pointers after reset, so a later down with the same id
                // reuses it instead of counting against capacity again.
                touchIndicator.reset();
                break;
            }
        }
    }

    private void initView(){
        setBackgroundColor(Color.DKGRAY);
        setClickable(true);
        setOnTouchListener(touchListener);
        pointers = new SparseArray<>();
        // A helper is created here only when the constructor did not supply one.
        if (sensorHelper == null) sensorHelper = new SensorHelper(getContext());
        sensorHelper.setRotationListener(new SensorHelper.RotationListener(){
            @Override
            public void onRotation(long timeStampNS, int azimuth, int pitch){
                // The callback calls eventSender directly, so a sender must be set before the
                // sensors deliver rotation.
                eventSender.sendAirMouseEvent(InputTouchView.this, timeStampNS, azimuth, pitch, sensorSpeed);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        if (pointers.size() > 0){
            for (int i = 0; i < pointers.size(); i++){
                TouchIndicator indicator = pointers.get(i);
                if (indicator != null){
                    indicator.draw(canvas);
                }
            }
        }
    }

    /**
     * Ids with no tracked indicator are ignored, and no redraw happens.
     */
    public void setPointerRadius(float pressure, int pointerId){
        TouchIndicator indicator = pointers.get(pointerId);
        if (indicator != null){
            indicator.setPressure(pressure);
            this.invalidate();
        }
    }

    public void setTouchEnable(boolean touchEnabled){
        Log.d(TAG, "!!! setTouchEnable : " + touchEnabled);
        this.touchEnabled = touchEnabled;
    }

    public InputTouchView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView();
    }

    public InputTouchView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView();
    }

    private OnTouchListener getUserTouchListener(){
        return userTouchListener;
    }

    private boolean isTouchEnabled(){
        return touchEnabled;
    }

    public void setUserTouchListener(OnTouchListener userTouchListener){
        this.userTouchListener = userTouchListener;
    }

    private boolean isTouching(){
        return touching;
    }

    private boolean isNeedTwoFinger(){
        return needTwoFinger;
    }

    public void start(){
        startSensors();
    }

    public void stop(){
        stopSensors();
    }


    /**
     * Returns whatever the user listener returned, so the view reports an event as handled only
     * when that listener consumed it. If handleTouchEvent returned early for an untracked finger,
     * the event can still be forwarded by the branches below.
     */
    private OnTouchListener touchListener = new OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event){
            if (eventSender == null){
                return getUserTouchListener() != null ? getUserTouchListener().onTouch(v, event) : false;
            }
            boolean userTouched = getUserTouchListener() != null ? getUserTouchListener().onTouch(v, event) : false;
            if (!userTouched){
                if (isTouchEnabled()){
                    handleTouchEvent(event);
                    if (isNeedTwoFinger()){
                        eventSender.onMotionEvent(event, v, extras);
                    } else if (isTouching() && !isNeedTwoFinger()){
                        eventSender.onMotionEvent(event, v, extras);
                    } else if (event.getAction() == MotionEvent.ACTION_UP){
                        eventSender.onMotionEvent(event, v, extras);
                    }
                }
            }
            return userTouched;
        }
    };

    public void clearUserTouchListener(OnTouchListener touchListener){
        this.userTouchListener = null;
    }

    public void sendPosition(float x, float y){
        // The values go to the sender's setScale unchanged.
        eventSender.setScale(x, y);
    }

    public InputTouchView setSensorDelay(int sensorDelay){
        // The delay is read only when the sensors are registered, so a change made while they are
        // registered applies from the next start().
        sensorHelper.setDelayMode(sensorDelay);
        return this;
    }

    public InputTouchView setSensorEnabled(boolean enabled){
        // Disabling unregisters immediately, but enabling does not register; start() is still
        // needed.
        sensorHelper.setSensorEnabled(enabled);
        return this;
    }

    public void setEventSender(InputClient eventSender){
        this.eventSender = eventSender;
    }

    public void setNeedTwoFinger(boolean twoFu){
        needTwoFinger = twoFu;
    }

    public void setSensorSpeed(int sensorSpeed){
        this.sensorSpeed = sensorSpeed;
    }

    public void setSize(int w,int y) {
        // Replaces any existing layout params with FrameLayout params of the given width and
        // height.
        setLayoutParams(new FrameLayout.LayoutParams(w, y));
    }

    public void startSensors(){
        sensorHelper.registerSensors();
    }

    public void stopSensors(){
        sensorHelper.unregisterSensors();
    }

}
