package ui.listener;

import android.view.View;

import adapter.RecyclerAdapter;
import androidx.annotation.NonNull;

public interface OnItemChildLongClickListener {
    /**
     * Returns a boolean like the item-level long click, and its adapter and view are annotated
     * non-null.
     */
    boolean onItemChildLongClick(@NonNull RecyclerAdapter adapter, @NonNull View view, int position);
}
