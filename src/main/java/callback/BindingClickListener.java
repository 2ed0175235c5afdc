package callback;

import android.view.View;

/**
 * The click listener data-binding classes hand to their views: each click goes back to the binding
 * with the id of the expression that set it.
 */
public final class BindingClickListener implements View.OnClickListener {
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public BindingClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
