/*
 * A GridView whose height ignores the parent's limit and measures against a huge AT_MOST bound, so
 * every row counts toward its own height; width is measured as given.
 */
package com.sf.ipcamera.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class InnerGridView extends GridView {
    public InnerGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take its full height so it expands inside scrolling parents
        int heightInnerGridView = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 3, MeasureSpec.AT_MOST);
        // Shifting right by 3 keeps the size clear of the top two bits, which MeasureSpec reserves
        // for the mode.
        super.onMeasure(widthMeasureSpec, heightInnerGridView);
    }

    public InnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
