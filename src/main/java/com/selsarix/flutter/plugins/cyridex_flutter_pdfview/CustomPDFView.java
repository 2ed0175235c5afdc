/*
 * A PDF view that watches every touch with a tap/scroll detector and a pinch detector before
 * normal PDFView handling, and reports target zoom levels and scroll distances to an optional
 * listener. Double-tap and pinch both write the shared mScaleFactor field, and each callback skips
 * the listener while it is null.
 */
package com.selsarix.flutter.plugins.cyridex_flutter_pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.barteksc.pdfviewer.PDFView;

import cyridex.pdfview.PdfLog;

public class CustomPDFView extends PDFView {
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    /**
     * Double-tap overwrites this value and pinch multiplies it, so a pinch after a double-tap
     * continues from the tapped level.
     */
    public float mScaleFactor = 1;
    public PdfGestureListener listener;

    public void setOnGestureDetectorListener(PdfGestureListener listener) {
        this.listener = listener;
    }

    public CustomPDFView(Context context, AttributeSet set) {
        super(context, set);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Cycles mid, max, min: with min 1, mid 1.75, max 3 and zoom 1 the target becomes
                // 1.75; at 1.75 it becomes 3; at 3 it returns to 1.
                if (getZoom() < getMidZoom()) {
                    mScaleFactor = getMidZoom();
                } else if (getZoom() < getMaxZoom()) {
                    mScaleFactor = getMaxZoom();
                } else {
                    mScaleFactor = getMinZoom();
                }

                PdfLog.logInfo("CustomPDFView onDoubleTap. mScaleFactor：" + mScaleFactor);
                if (listener != null) {
                    listener.onZoom(e.getX(), e.getY(), mScaleFactor);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Distances are previous minus current position, so a positive distanceY means the
                // finger moved up; nothing is logged or forwarded unless R() or P() returns true.
                if (R() || P()) {
                    if (distanceY > 0) {
                        PdfLog.logInfo("CustomPDFView onScroll: up");
                    }
                    if (distanceY < 0) {
                        PdfLog.logInfo("CustomPDFView onScroll: down");
                    }
                    if (distanceX > 0) {
                        PdfLog.logInfo("CustomPDFView onScroll: left");
                    }
                    if (distanceX < 0) {
                        PdfLog.logInfo("CustomPDFView onScroll: right");
                    }
                    if (listener != null) {
                        listener.onScroll(distanceX, distanceY);
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScaleFactor *= detector.getScaleFactor();
                // Keeps the running product inside the zoom range: 2.8 times 1.2 gives 3.36,
                // clamped to a max of 3.
                mScaleFactor = Math.max(getMinZoom(), Math.min(mScaleFactor, getMaxZoom()));

                if (listener != null) {
                    listener.onZoom(detector.getFocusX(), detector.getFocusY(), mScaleFactor);
                }
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Both detectors see every event, and their results are ignored, so PDFView's own handling
        // still decides the return value.
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * scaleFactor is an absolute zoom target, not a change relative to the current zoom.
     */
    public interface PdfGestureListener {
        void onZoom(float focusX, float focusY, float scaleFactor);

        void onScroll(float distanceX, float distanceY);
    }
}
