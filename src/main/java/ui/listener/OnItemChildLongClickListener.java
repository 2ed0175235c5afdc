/*
 * Receives the adapter, a child view and a position for a long click, and returns a boolean
 * result.
 */
package ui.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.annotation.NonNull;

public interface OnItemChildLongClickListener {
    boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
