package ui.listener;

import android.view.View;

import adapter.RecyclerAdapter;
import androidx.annotation.NonNull;

public interface OnItemClickListener {
    /**
     * The adapter and the view are annotated non-null, and position is the clicked item's
     * position.
     */
    void onItemClick(@NonNull RecyclerAdapter adapter, @NonNull View view, int position);
}
