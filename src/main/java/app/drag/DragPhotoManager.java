/*
 * Shows a draggable photo thumbnail as its own window above the app and reacts to where it is
 * dropped. show builds the overlay, reusing one set of layout params, and attaches the shared
 * touch listener. Each move shifts the window by the finger's change in position and posts a
 * SelectedFileItem on the EventBus saying whether the finger is inside the top 130-unit band. On
 * release the overlay can be removed, and a release inside that band starts casting through
 * openController.
 */
package app.drag;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.selsarix.link.home.controller.ControllerActivity;
import com.selsarix.link.module.album.bean.FileData;
import com.selsarix.link.module.album.drag.DragPhotoView;

import app.analytics.AnalyticsHub;
import app.analytics.ParamsBuilder;

import org.greenrobot.eventbus.EventBus;

import app.delegates.DensityUtils;

import album.selection.SelectedFileItem;

import app.album2.AlbumCastManager;

import login.LoginChecker;

public class DragPhotoManager {

    public Context context;
    public WindowManager windowManager;

    public DragPhotoView dragPhotoView;
    /**
     * Built only on the first show and then reused, so a later show places the new overlay where
     * the last drag left the window.
     */
    public WindowManager.LayoutParams layoutParams;
    /**
     * Photo of the current drag. show sets it, and the listener and openController read it;
     * dismiss leaves it in place.
     */
    public FileData fileData;

    /**
     * One listener instance serves every overlay and dispatchTouchEvent, so its raw-coordinate
     * fields carry over from one gesture to the next. It returns true, which consumes every event.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        public float lastRawX;
        public float lastRawY;
        public float downRawX;
        public float downRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            Log.d("Drag","DragPhotoManager");
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move with no recorded position (a zero field, as when the gesture did not
                    // start with a DOWN here) seeds both positions from the window: its right edge
                    // less 20 units, and its bottom edge. With x 100, width 152 and 20 units as 40
                    // px, X starts at 212.
                    if (lastRawX == 0 || lastRawY == 0) {
                        lastRawX = downRawX = layoutParams.x + layoutParams.width - DensityUtils.dpToPx(context, 20.0F);
                        lastRawY = downRawY = layoutParams.y + layoutParams.height;
                    }
                    float offsetX = event.getRawX() - lastRawX;
                    float offsetY = event.getRawY() - lastRawY;
                    // x and y are ints, so each compound add narrows the sum and drops the
                    // fraction; with x 212 and offset 18.6, x becomes 230.
                    layoutParams.x += offsetX;
                    layoutParams.y += offsetY;
                    windowManager.updateViewLayout(dragPhotoView, layoutParams);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    // This is posted on every move. The first boolean and the alpha flag are true
                    // only while the finger is at or above the 130-unit line.
                    if (lastRawY <= DensityUtils.dpToPx(context, 130.0F)) {
                        EventBus.getDefault().post(new SelectedFileItem(fileData, true, true));
                        dragPhotoView.setViewAlpha(true);
                    } else {
                        EventBus.getDefault().post(new SelectedFileItem(fileData, false, true));
                        dragPhotoView.setViewAlpha(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The overlay is removed when the release X differs from the down X, or when
                    // no X was recorded. A touch that ends on the same X leaves it shown.
                    if (lastRawX != downRawX || lastRawX == 0) {
                        dismiss();
                    }
                    // A release inside the top band with a recorded Y opens the controller and
                    // logs two analytics events. This still works after the dismiss above, because
                    // fileData is kept.
                    if (lastRawY != 0 & lastRawY <= DensityUtils.dpToPx(context, 130.0F)) {

                        openController();
                        AnalyticsHub.track("DragScreencastClick", ParamsBuilder.create().getParams());
                        AnalyticsHub.track("ScreencastNumber",ParamsBuilder.create().put("screencast_number","1").getParams());
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    public float touchOffsetX;
    public float touchOffsetY;
    public int photoWidth;
    public int photoHeight;

    public DragPhotoManager(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Does nothing when no overlay is shown, so repeat calls have no effect. Otherwise it posts
     * the item with both flags false, removes the window and clears the reference.
     */
    public void dismiss() {
        if (null != dragPhotoView) {
            EventBus.getDefault().post(new SelectedFileItem(fileData, false, false));
            windowManager.removeView(dragPhotoView);
            dragPhotoView = null;
        }
    }

    /**
     * Replaces any shown overlay with one for fileData. On the first call the window is sized 76
     * by 80 units and placed at the touch offsets, shifted 10 units right and 4 up. Top-left
     * gravity makes x and y count from the top-left corner. Later calls keep the params as the
     * last drag left them.
     */
    public void show(FileData fileData, float touchOffsetX, float touchOffsetY) {
        dismiss();
        // 把fileData提到外部，供touchListener使用
        this.fileData = fileData;
        this.dragPhotoView = new DragPhotoView(context);
        if (null == layoutParams) {
            photoWidth = DensityUtils.dpToPx(context, 76.0F);
            photoHeight = DensityUtils.dpToPx(context, 80.0F);
            this.touchOffsetX = touchOffsetX + DensityUtils.dpToPx(context, 10.0F);
            this.touchOffsetY = touchOffsetY - DensityUtils.dpToPx(context, 4.0F);

            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = photoWidth;
            layoutParams.height = photoHeight;
            layoutParams.x += this.touchOffsetX;
            layoutParams.y += this.touchOffsetY;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            layoutParams.flags = 0x10000000;
        }
        dragPhotoView.setOnTouchListener(this.touchListener);
        // The view is attached before bindData and before the first SelectedFileItem post, so
        // subscribers hear about the item only once the window exists.
        windowManager.addView(dragPhotoView, layoutParams);
        dragPhotoView.bindData(this.fileData);
        EventBus.getDefault().post(new SelectedFileItem(this.fileData, false, true));
    }


    /**
     * Does nothing unless LoginChecker reports a login. Otherwise it hands the current fileData to
     * AlbumCastManager for casting and then starts ControllerActivity.
     */
    public final void openController() {
        if (!LoginChecker.isLoggedIn()){
            return;
        }
        AlbumCastManager.getInstance().selectAndCast(fileData);
       ControllerActivity.start(this.context);
    }

    /**
     * Feeds events from another view into the same listener and its stored positions. onTouch
     * never reads its view argument, so the null is not used.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        this.touchListener.onTouch(null, ev);
    }

}
