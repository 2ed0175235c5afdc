// Stand-in for the Tuya IPC camera SDK (vendor SDK driving a camera over P2P, served by no registry): called members only.
package com.tuya.smart.camera.middleware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnRenderDirectionCallback;

/** The video surface: a plain view (no decoder here) that reports creation and swipes. */
public class TuyaCameraView extends FrameLayout {
    private AbsVideoViewCallback callback;
    private OnRenderDirectionCallback directionCallback;
    private View renderView;
    private boolean paused;

    public TuyaCameraView(Context context) {
        this(context, null);
    }

    public TuyaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (directionCallback == null || e1 == null) return false;
                float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) directionCallback.onRight();
                    else directionCallback.onLeft();
                } else if (dy > 0) directionCallback.onDown();
                else directionCallback.onUp();
                return true;
            }
        });
        setOnTouchListener((v, event) -> {
            boolean handled = detector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP && directionCallback != null) directionCallback.onCancel();
            return handled;
        });
    }

    public void setViewCallback(AbsVideoViewCallback callback) {
        this.callback = callback;
    }

    public void setOnRenderDirectionCallback(OnRenderDirectionCallback callback) {
        this.directionCallback = callback;
    }

    public void createVideoView(int p2pType) {
        create();
    }

    public void createVideoView(String devId) {
        create();
    }

    private void create() {
        if (renderView == null) {
            renderView = new RenderView(getContext());
            addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (callback != null) callback.onCreated(renderView);
    }

    public Object createdView() {
        return renderView;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    static final class RenderView extends View implements IRegistorIOTCListener {
        RenderView(Context context) {
            super(context);
            setBackgroundColor(0xFF000000);
        }
    }
}
