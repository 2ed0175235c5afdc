/*
 * Grid layout manager that lays out like the stock one, except that an IndexOutOfBoundsException
 * thrown while laying out children is caught and logged instead of reaching the app.
 */
package com.selsarix.link.module.views.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XGridLayoutManager extends GridLayoutManager {

    public static final String TAG = XGridLayoutManager.class.getSimpleName();

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public XGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public XGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The failing pass stops where it threw and nothing is rethrown, so the grid may show an
        // incomplete layout until the next pass; other exception types still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "crash in RecyclerView");
        }
    }
}
