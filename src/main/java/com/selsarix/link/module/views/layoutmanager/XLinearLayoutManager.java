/*
 * Linear layout manager that behaves like the stock one, but catches and logs an
 * IndexOutOfBoundsException raised while laying out children rather than letting it reach the app.
 */
package com.selsarix.link.module.views.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XLinearLayoutManager extends LinearLayoutManager {

    public static final String TAG = XLinearLayoutManager.class.getSimpleName();

    public XLinearLayoutManager(Context context) {
        super(context);
    }

    public XLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public XLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is rethrown, so the failed pass leaves whatever it had laid out until the next
        // pass; any other exception type still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "crash in RecyclerView");
        }
    }

}
