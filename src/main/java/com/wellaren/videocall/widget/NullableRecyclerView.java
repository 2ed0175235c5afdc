/*
 * A RecyclerView that switches visibility between itself and a separate empty view according to
 * its adapter's item count. One observer watches the current adapter: each setAdapter call moves
 * the registration and refreshes at once. After that, visibility follows data changes reported as
 * full changes, insertions or removals.
 */
package com.wellaren.videocall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NullableRecyclerView extends RecyclerView {

    public View emptyView;

    public NullableRecyclerView(Context context) {
        super(context);
    }

    public NullableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NullableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does not refresh visibility itself; the new view takes effect at the next setAdapter call or
     * reported data change.
     */
    public void setEmptyView(View emptyView){
        this.emptyView = emptyView;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        if(oldAdapter!=null){
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if(adapter!=null){
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Refreshes at once so visibility matches the new adapter before any change is reported.
        dataObserver.onChanged();
    }

    public AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            final Adapter adapter =getAdapter();
            // Does nothing when either the adapter or the empty view is missing. Example: 0 items
            // shows the empty view and hides the list; 3 items shows the list and hides the empty
            // view.
            if((adapter!=null)&&(emptyView!=null)){
                emptyView.setVisibility(GONE);
                if(adapter.getItemCount()==0){
                    emptyView.setVisibility(VISIBLE);
                    NullableRecyclerView.this.setVisibility(GONE);
                }else{
                    NullableRecyclerView.this.setVisibility(VISIBLE);
                    emptyView.setVisibility(GONE);
                }
            }
        }

        // Range changes and moves keep the base no-op, since they leave the item count unchanged.
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };
}
