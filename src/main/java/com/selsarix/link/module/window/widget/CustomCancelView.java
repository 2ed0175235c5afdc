/*
 * Draws a filled circle centred on its own bottom-right corner, so only the quarter inside the
 * bounds shows, and slides itself in from or out to the bottom-right by animating its translation.
 * onMeasure sets the size and derives the radius from it, and setExpanded adds expandSize to that
 * radius on the next draw. animateVisibility keeps a state word of start/end and show/hide flags,
 * so a request in the same direction as the last started or finished animation is ignored. The
 * view starts GONE and becomes visible only when a show animation starts. Hiding leaves it visible
 * but translated out of its bounds, then reports through the callback.
 */
package com.selsarix.link.module.window.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.selsarix.link.R;

import androidx.annotation.Nullable;
import app.floatwindow.DataCallback;
import app.delegates.DensityUtils;

public class CustomCancelView extends View {
    // 将动画拆分为显示和隐藏两个动画
    public final static int ANIMATION_END_FLAG = 0x1000;  //结束
    /**
     * The flags are OR-ed, one of START/END with one of SHOW/HIDE; for example END|SHOW is 0x1001
     * after a show finishes.
     */
    public final static int ANIMATION_START_FLAG = 0x2000; //开始
    public final static int SHOW_FLAG = 0x0001;  // 显示动画
    public final static int HIDE_FLAG = 0x0002; // 隐藏动画

    /**
     * Starts as END with no direction bit, so the first show or hide request always passes the
     * guards in animateVisibility.
     */
    private int animState = ANIMATION_END_FLAG;

    private Paint paint;
    private float radius;
    /**
     * In pixels, not dp: subtracted from the measured size in onMeasure and added back when
     * expanded.
     */
    private float expandSize = 20;
    private boolean expanded = false;
    /**
     * Cleared on the first animateVisibility call; after that, translation is changed only by the
     * animator.
     */
    private boolean needsInitialPosition = true; // 标志是否需要初始位置

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        invalidate();
    }

    public CustomCancelView(Context context) {
        this(context, null);
    }

    public CustomCancelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCancelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 0 is read as the colour (red if unset) and index 1 as the radius; onMeasure
        // overwrites that radius.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomCancelView, defStyleAttr, 0);
        int shaderColor = a.getColor(0, Color.RED);
        radius = a.getDimension(1, 0);
        a.recycle();
        paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setColor(shaderColor);

        // Hidden until a show animation starts.
        setVisibility(View.GONE);
    }

    /**
     * In dp; used for any dimension whose spec is not EXACTLY.
     */
    int defaultSize = 150;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = DensityUtils.dp2px(getContext(), defaultSize);
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = DensityUtils.dp2px(getContext(), defaultSize);
        }
        setMeasuredDimension(widthSize, heightSize);
        // Example: 300 x 400 px gives radius 300 - 20 = 280; when expanded, 300 reaches the nearer
        // edge from the corner.
        radius =  Math.min(widthSize, heightSize) - expandSize;

    }


    // 该怎么绘制动画呢？ 想法 通过viewtranslationX的动画 来改变当前的位置
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the origin at the bottom-right corner, the circle drawn at (0,0) is clipped to its
        // top-left quarter.
        canvas.translate(getWidth(), getHeight());  // 从右下角的位置开始绘制
        // 在高度扩展时调整半径
        float adjustedRadius = radius + (expanded ? expandSize : 0);
        canvas.drawCircle(0, 0, adjustedRadius, paint);
    }

    public void setShown(boolean shown) {
        animateVisibility(shown, null);
    }

    public void animateVisibility(boolean show, DataCallback<Void> callback) {
        // Moves the view fully out to the bottom-right, the hidden position, so the first show
        // slides in; it uses the measured size at the time of this call.
        if (needsInitialPosition) {
            // 首次显示时，将视图位置设置到初始未显示的状态
            setTranslationX(getMeasuredWidth());
            setTranslationY(getMeasuredHeight());
            needsInitialPosition = false;
        }

        // Only the direction bit is tested, so a repeat request is dropped whether the earlier
        // animation in that direction is still running or has finished.
        if ((show && (animState & SHOW_FLAG) != 0)){
            return;
        }
        if ((!show && (animState & HIDE_FLAG) != 0)){
            return;
        }
        // Show returns the translation to 0; hide shifts it by the full measured size.
        int endX = show ? 0 : getMeasuredWidth();
        int endY = show ? 0 : getMeasuredHeight();
        animate()
                .translationX(endX)
                .translationY(endY)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 动画结束时的逻辑处理
                        if (!show && callback != null) {
                            // Runs before animState is updated; only a hide calls the callback.
                            callback.accept(null);
                        }
                        animState = ANIMATION_END_FLAG | (show ? SHOW_FLAG : HIDE_FLAG);
                    }
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Visibility is switched only when a show starts, after the 500 ms delay;
                        // animState also changes only at that point.
                        if (show && getVisibility() != View.VISIBLE) {
                            setVisibility(View.VISIBLE);
                        }
                        animState = ANIMATION_START_FLAG | (show ? SHOW_FLAG : HIDE_FLAG);
                    }
                })
                .setStartDelay(500)
                .start();
    }
}
