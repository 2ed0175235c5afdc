package ui.listener;

import android.view.View;

import adapter.RecyclerAdapter;
import androidx.annotation.NonNull;

public interface OnItemLongClickListener {
    /**
     * Unlike the plain click callback, this one hands a boolean result back to its caller.
     */
    boolean onItemLongClick(@NonNull RecyclerAdapter adapter, @NonNull View view, int position);
}
