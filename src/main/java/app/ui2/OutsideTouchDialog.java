/*
 * Gives dialogs the ability to close when the user taps outside their visible content.
 * findContentViews caches the decor view, the content frame and its first child.
 * dispatchTouchEvent then checks every touch against that child's bounds.
 * setCanceledOnTouchOutside keeps the flag in step with the base behaviour.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class OutsideTouchDialog extends Dialog {

    public boolean outsideTouchable = true;
    public ViewGroup decorView;
    public ViewGroup contentView;
    public View contentChild;
    public Rect contentRect;

    public OutsideTouchDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.contentRect = new Rect();
    }

    /**
     * Must be called after setContentView and before any touch arrives; otherwise contentChild is
     * missing and dispatchTouchEvent cannot measure bounds.
     */
    public void findContentViews() {
        decorView = (ViewGroup) getWindow().getDecorView();
        contentView = decorView.findViewById(android.R.id.content);
        contentChild = contentView.getChildAt(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The bounds are re-read on every event, so layout changes after show are honoured.
        contentRect.set(contentChild.getLeft(), contentChild.getTop(),
                contentChild.getRight(), contentChild.getBottom());

        // Y is shifted by the content frame's top to match the child's coordinate space; X is used
        // as received. For example, with the frame top at 50 and the child spanning y 0 to 300, a
        // touch at y 400 maps to 350, falls outside and dismisses. The touch is consumed by
        // returning true.
        if (outsideTouchable &&
                !contentRect.contains((int) ev.getX(), (int) (ev.getY() - contentView.getTop()))) {
            dismiss();
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        outsideTouchable = cancel;
    }
}
