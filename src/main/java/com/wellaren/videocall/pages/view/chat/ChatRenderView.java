package com.wellaren.videocall.pages.view.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.wellaren.videocall.R;

import j.Nullable2;

import app.util.ScreenUtil;

import videocall.rtc.RtcEngineProxy;

import video.RenderMode2;

/**
 * Hosts one TextureView for an RTC video stream and draws a solid background under it, optionally
 * clipped to rounded corners.
 */
public class ChatRenderView extends FrameLayout {
    public static final  String TAG              = "ChatRenderView";
    public               int    uid              = -1;
    public               int    backgroundColor;

    /* 圆角背景 */
    public float   cornerRadius;
    public boolean roundBackground;

    public void addChildView(View view) {
        // A view that already has a parent is skipped rather than added, since adding it a second
        // time would throw.
        if (view != null && view.getParent() == null) {
            addView(view);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                                                         LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        }
    }

    public TextureView render = null;

    public ChatRenderView(Context context) {
        super(context);
        initView(context);
    }

    public ChatRenderView(Context context, @Nullable2 AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatRenderView(Context context,
                          @Nullable2 AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void hideRender() {
        Log.i(TAG, "hide: ");
        render.setVisibility(INVISIBLE);
    }

    public final void initView(Context context) {
        // A ViewGroup skips onDraw by default; without this the background color and the rounded
        // clip are never drawn.
        setWillNotDraw(false);

        render = new TextureView(context);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                                                     LayoutParams.MATCH_PARENT);

        render.setLayoutParams(layoutParams);
        addView(render);
        backgroundColor = getResources().getColor(R.color.color_multivideo_call_bg);

        roundBackground = false;
        cornerRadius = ScreenUtil.scaleWidth(8);
    }

    public TextureView getRender() {
        return render;
    }

    public void showRender() {
        Log.i(TAG, "show: ");
        render.setVisibility(VISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i(TAG, "onDraw: " + roundBackground);
        if (roundBackground) {
            Path path = new Path();
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW);
            // From API 28 clipPath accepts only INTERSECT and DIFFERENCE, so REPLACE is passed
            // only below P.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                canvas.clipPath(path);
            } else {
                canvas.clipPath(path, Region.Op.REPLACE);
            }
        }
        // Filled after the clip so only the rounded area is painted; children draw after onDraw,
        // so the color stays beneath the video.
        canvas.drawColor(backgroundColor);
    }

    /**
     * color is a color resource id, not an ARGB value.
     */
    public void setHideBackground(int color) {
        Log.i(TAG, "setHideBackground: " + color);
        backgroundColor = getResources().getColor(color);
        invalidate();
    }

    public void setRoundBackground(boolean yes) {
        Log.i(TAG, "setRoundBackground: " + yes);
        roundBackground = yes;
        invalidate();
    }

    public void setupRender(int uid) {
        // Repeated calls with the same uid do nothing. uid starts at -1, so the first call with
        // any other value binds the render.
        if (this.uid != uid) {
            this.uid = uid;
            Log.i(TAG, "setupRender: " + this.uid);
            // uid 0 binds the local camera; any other uid binds that remote user's stream.
            if (this.uid == 0) {
                RtcEngineProxy.getInstance()
                        .setupLocalVideo2(render, RenderMode2.RENDER_MODE_HIDDEN);
            } else {
                RtcEngineProxy.getInstance()
                        .setupRemoteVideo2(render, RenderMode2.RENDER_MODE_HIDDEN, this.uid);
            }
        }
    }
}
