/*
 * Receives the adapter, the child view that was clicked and the item position, and returns
 * nothing.
 */
package ui.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.annotation.NonNull;

public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
