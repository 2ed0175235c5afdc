/*
 * Decides whether a touch gesture on a view can start or end. A delegate, when set, answers both
 * questions; otherwise ScrollUtils decides from the stored touch point, and the enabled flag is
 * used only for the end check.
 */
package app.touch;

import android.graphics.PointF;
import android.view.View;

import wp.TouchHandler;

import yp.ScrollUtils;

public class TouchFilter implements TouchHandler {

    public PointF touchPoint;

    public TouchHandler delegate;
    public boolean enabled = true;

    @Override
    public boolean canStart(View view) {
        if(delegate != null){
            return delegate.canStart(view);
        }
        return ScrollUtils.canStart(view, touchPoint);
    }

    @Override
    public boolean canEnd(View view) {
        if(delegate != null){
            return delegate.canEnd(view);
        }
        return ScrollUtils.canEnd(view, touchPoint, enabled);
    }
}
