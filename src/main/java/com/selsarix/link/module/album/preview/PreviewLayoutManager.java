/*
 * LinearLayoutManager whose smooth scroll ends with the target item centred in the RecyclerView
 * rather than just brought into view. smoothScrollToPosition creates a PreviewSmoothScroller for
 * each request and starts it.
 */
package com.selsarix.link.module.album.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class PreviewLayoutManager extends LinearLayoutManager  {

    public PreviewLayoutManager(Context context) {
        super(context);
    }

    public PreviewLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public PreviewLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is created for each call, because a SmoothScroller instance is used for
        // only one target.
        PreviewLayoutManager.PreviewSmoothScroller recyclerViewSmoothScroller = new PreviewLayoutManager.PreviewSmoothScroller(recyclerView.getContext());
        recyclerViewSmoothScroller.setTargetPosition(position);
        startSmoothScroll(recyclerViewSmoothScroller);
    }

    public static class PreviewSmoothScroller extends LinearSmoothScroller {
        public PreviewSmoothScroller(Context context) {
            super(context);
        }

        // Scrolls so that the target view is centered in the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the box centre minus the view centre, using integer halves. For a box from 0
            // to 1000 and a view from 100 to 300, this gives 500 - 200 = 300, which moves the view
            // to 400–600. snapPreference is ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
