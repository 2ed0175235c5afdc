package ui.listener;

import android.view.View;

import adapter.RecyclerAdapter;
import androidx.annotation.NonNull;

public interface OnItemChildClickListener {
    /**
     * The adapter here is wildcard-typed, while the other click listeners take the raw type.
     */
    void onItemChildClick(@NonNull RecyclerAdapter<?, ?> adapter, @NonNull View view, int position);
}
