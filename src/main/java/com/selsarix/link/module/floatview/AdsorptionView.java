/*
 * Holds a floating view that the user drags and that snaps to the left or right screen edge,
 * partly hidden by snapMargin. The constructor inflates the layout, converts sizes to pixels,
 * restores the saved side from SpUtils and installs the touch listener. Dragging moves the view
 * with layout(). On release the view's margins and logos are updated, its position is saved, and a
 * ValueAnimator slides it to an edge. The left logo shows when the view is docked right, and the
 * right logo when it is docked left.
 */
package com.selsarix.link.module.floatview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selsarix.link.R;

import app.delegates.SpUtils;

public class AdsorptionView extends RelativeLayout {
    public static final String TAG = "AdsorptionView";
    /**
     * Holds dp until the constructor converts it to px: at density 3, 14 dp becomes 42 px.
     */
    public int snapMargin = 14; // 吸附到边缘的距离

    public View dragView;
    public ImageView leftLogo;
    public ImageView rightLogo;

    public int screenWidth;
    public int dragViewWidth;
    /**
     * The left coordinate that divides the two snap sides. A 1080 px screen and a 300 px view give
     * (1080 - 300) / 2 = 390.
     */
    public int snapThreshold;

    /**
     * Raw screen coordinates of the last touch event, so each move applies only the distance since
     * the previous event.
     */
    public int lastTouchRawX, lastTouchRawY;
    public static final String KEY_POS_X = "vi_float_pos_x";
    public static final String KEY_POS_Y = "vi_float_pos_y";

    public AdsorptionView(Context context) {
        this(context, null);
    }

    public AdsorptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdsorptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_item_view, this);

        // 初始化视图
        dragView = findViewById(R.id.dragView);
        leftLogo = findViewById(R.id.logoLeftIV);
        rightLogo = findViewById(R.id.logoRightIV);

        // The view is not measured yet in the constructor, so a fixed 100 dp width stands in for
        // it in the threshold.
        snapMargin = dpToPx(snapMargin);
        dragViewWidth = dpToPx(100);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        snapThreshold = (screenWidth - dragViewWidth) / 2;

        // 设置初始位置
        initDragViewLayout();
        setupTouchListener();
    }


    // 将 dp 转换为 px
    public final int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 14 dp at density 2.625 gives
        // 36.75 + 0.5, which becomes 37.
        return (int) (dp * scale + 0.5f);
    }

    public final void animateSlide(final View view, int fromX, int toX, int dxDuration) {

        // Only the left edge moves. The left margin follows each frame, so a later layout pass of
        // the parent keeps the view where the animation placed it. A negative
        // duration is clamped to 0.
        Log.d(TAG, "animSlide: x = " + view.getLeft() + " y = " + view.getTop());
        Log.d(TAG, "animSlide: leftFrom = " + fromX + " leftTo = " + toX);

        // 动画值为视图左侧的位置
        ValueAnimator ani = ValueAnimator.ofInt(fromX, toX);

        // 监听动画的更新
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前动画值（左侧位置）
                int currentValue = (int) animation.getAnimatedValue();
                // 按当前值水平移动视图
                view.layout(currentValue, view.getTop(), currentValue + view.getWidth(), view.getBottom());
                // Keeping leftMargin in step means a later layout pass of the parent leaves the
                // view at the animated position.
                if (view.getLayoutParams() instanceof MarginLayoutParams) {
                    ((MarginLayoutParams) view.getLayoutParams()).leftMargin = currentValue;
                }
            }
        });

        // 动画的持续时间
        ani.setDuration(Math.max(dxDuration, 0));

        // 开始动画
        ani.start();
    }


    // 初始化 dragView 位置
    public final void initDragViewLayout() {
        // When nothing is saved, both values default to 0, so the view docks left at the top.
        int x = SpUtils.getInt(getContext(), KEY_POS_X, 0);
        int y = SpUtils.getInt(getContext(), KEY_POS_Y, 0);
        Log.d(TAG, "initDragViewLayout: x = " + x + " y = " + y);

        Log.d(TAG, "initDragViewLayout: parent width = " + getWidth() + "  dragView.width = " + dragView.getWidth());


        LayoutParams dragViewParams = (LayoutParams) dragView.getLayoutParams();

        Log.d(TAG, "initDragViewLayout 111 : dragViewParams.leftMargin = " + dragViewParams.leftMargin + "  dragViewParams.topMargin = " + dragViewParams.topMargin);


        dragViewParams.topMargin = y;

        // The saved x only picks a side. For example, x 500 with a threshold of 390 docks right,
        // with leftMargin 1080 - 300 = 780.
        if (x < snapThreshold) {
            leftLogo.setVisibility(GONE);
            rightLogo.setVisibility(VISIBLE);

            dragViewParams.leftMargin = 0;
        } else {
            leftLogo.setVisibility(VISIBLE);
            rightLogo.setVisibility(GONE);
            dragViewParams.leftMargin = screenWidth - dragViewWidth;
        }

        // 设置 dragView 的布局参数
        dragView.setLayoutParams(dragViewParams);

        Log.d(TAG, "initDragViewLayout 222 : dragViewParams.leftMargin = " + dragViewParams.leftMargin + "  dragViewParams.topMargin = " + dragViewParams.topMargin);


        int posX = x;

        // 在视图布局完成后表现出动画效果
        post(new Runnable() {
            @Override
            public void run() {
                if (posX < snapThreshold) {
                    // The left edge goes snapMargin px past the parent's left side.
                    animateSlide(dragView, dragView.getLeft(), -snapMargin, 0);
                } else {
                    // The right edge goes snapMargin px past the parent's right side.
                    animateSlide(dragView, dragView.getLeft(), getWidth() - dragView.getWidth() + snapMargin, 0);
                }
            }
        });
    }

    // 保存 dragView 的布局位置
    public final void saveDragViewLayout() {
        // Called on release before the snap animation starts, so the drop point is stored rather
        // than the docked position.
        int x = dragView.getLeft();
        int y = dragView.getTop();

        Log.d(TAG, "saveDragViewLayout: x = " + dragView.getLeft() + " y = " + dragView.getTop());

        SpUtils.putInt(getContext(), KEY_POS_X, x);
        SpUtils.putInt(getContext(), KEY_POS_Y, y);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.d(TAG, "onLayout: ");
    }

    // 根据 dragView 的位置更新 logo 的可见性
    public final void updateLogoVisibility() {
        // Changing logo visibility requests a new layout, which places the view by its margins.
        // The margins must therefore match the dragged position first, or the view would jump
        // back.
        updateMarginsFromPosition();

        int halfWidth = (getWidth() - dragView.getWidth()) / 2;
        if (dragView.getLeft() > halfWidth) {
            leftLogo.setVisibility(VISIBLE);
            rightLogo.setVisibility(GONE);
        } else {
            leftLogo.setVisibility(GONE);
            rightLogo.setVisibility(VISIBLE);
        }
    }

    // 根据当前的位置更新 RelativeLayout 的边距
    public final void updateMarginsFromPosition() {
        LayoutParams dragViewParams = (LayoutParams) dragView.getLayoutParams();
        // 更新左边距和上边距
        dragViewParams.leftMargin = dragView.getLeft();
        dragViewParams.topMargin = dragView.getTop();
    }

    // 设置触摸监听器，以便拖动和吸附 dragView
    public final void setupTouchListener() {
        dragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchRawX = (int) event.getRawX(); // 记录按下时的 x 坐标
                        lastTouchRawY = (int) event.getRawY(); // 记录按下时的 y 坐标
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int top = dragView.getTop();  // 当前 dragView 的顶部坐标
                        int left = dragView.getLeft();  // 当前 dragView 的左边坐标
                        int bottom = dragView.getBottom();  // 当前 dragView 的底部坐标
                        int right = dragView.getRight();  // 当前 dragView 的右边坐标

                        // The distance since the previous event, not since the finger went down.
                        int deltaX = (int) (event.getRawX() - lastTouchRawX); // 拖动的水平距离
                        int deltaY = (int) (event.getRawY() - lastTouchRawY); // 拖动的垂直距离

                        // 顶部和底部限制
                        if (top < 0) {
                            top = 0;  // 阻止 dragView 移动出父视图的顶部
                            bottom = dragView.getHeight();
                        }
                        int parentWidth = getWidth();  // 父视图的宽度
                        int parentHeight = getHeight();  // 父视图的高度

                        if (bottom > parentHeight) {
                            top = parentHeight - dragView.getHeight();  // 防止移动出底部
                            bottom = parentHeight;
                        }

                        // 左右边界限制，考虑 snapMargin
                        if (left < -snapMargin) {
                            left = -snapMargin;
                            right = dragView.getWidth() - snapMargin;
                        }
                        if (right > parentWidth + snapMargin) {
                            right = parentWidth + snapMargin;
                            left = parentWidth - dragView.getWidth() + snapMargin;
                        }

                        // 使用约束后的坐标进行布局更新
                        dragView.layout(left + deltaX, top + deltaY, right + deltaX, bottom + deltaY);

                        // 更新上次触摸的坐标，避免拖动跳动
                        lastTouchRawX = (int) event.getRawX();
                        lastTouchRawY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        updateLogoVisibility();
                        // 在释放操作时，根据 dragView 的位置来决定吸附的位置
                        saveDragViewLayout();
                        // The duration scales with the distance to the edge, up to about 200 ms.
                        // With a threshold of 390 and a margin of 42, left 174 gives (174 + 42) *
                        // 200 / 432 = 100 ms.
                        if (dragView.getLeft() < snapThreshold) {
                            int sd = (dragView.getLeft() + snapMargin) * 200 / (snapThreshold + snapMargin);
                            animateSlide(dragView, dragView.getLeft(), -snapMargin, sd);
                        } else {
                            // Example: parent width 1080 and right 900 give (1080 + 42 - 900) *
                            // 200 / 432 = 102 ms. Past the edge the value goes negative, and
                            // animateSlide clamps it to 0.
                            int sd = (getWidth() + snapMargin - dragView.getRight()) * 200 / (snapThreshold + snapMargin);
                            animateSlide(dragView, dragView.getLeft(), getWidth() - dragView.getWidth() + snapMargin, sd);
                        }
                        break;
                }
                // Every event is consumed, so this listener keeps receiving the MOVE and UP events
                // that follow a DOWN.
                return true;
            }

        });
    }
}
