/*
 * Binds the custom_loading_dialog_layout view tree to typed fields under a RelativeLayout root: a
 * ContentLoadingProgressBar, a cancel text, a progress text and a LinearLayout content area.
 * inflate builds the tree and passes it to bind. bind checks the four required children in a fixed
 * order and throws on the first one missing, so a partly matching layout never yields a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class CustomLoadingDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Parameter order is root, progress bar, cancel text, progress text, content layout, which
     * differs from the field order; bind passes the views in exactly this order.
     */
    public CustomLoadingDialogBinding(@NonNull RelativeLayout rootView2, @NonNull ContentLoadingProgressBar progressBar2, @NonNull TextView cancelText2, @NonNull TextView progressText2, @NonNull LinearLayout contentLayout2) {
        this.rootView = rootView2;
        this.progressBar = progressBar2;
        this.cancelText = cancelText2;
        this.progressText = progressText2;
        this.contentLayout = contentLayout2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CustomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root; when attachToParent is
        // true the root is added by hand, and parent must be non-null.
        View root = inflater.inflate(R.layout.custom_loading_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLoadingDialogBinding bind(@NonNull View rootView2) {
        // Lookup order is pb, tv_cancel, tv_progress, upgrade_content_layout. On failure id keeps
        // the id of the view that was missing; e.g. a missing tv_progress leaves id3 in id.
        int id = R.id.pb;
        ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView2, id);
        if (contentLoadingProgressBar != null) {
            int id2 = R.id.tv_cancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, id2);
            if (textView != null) {
                int id3 = R.id.tv_progress;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, id3);
                if (textView2 != null) {
                    int id4 = R.id.upgrade_content_layout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView2, id4);
                    if (linearLayout != null) {
                        // The root is cast to RelativeLayout only after all four children are
                        // found, so a wrong root type shows up as ClassCastException, not as the
                        // missing-view error.
                        return new CustomLoadingDialogBinding((RelativeLayout) rootView2, contentLoadingProgressBar, textView, textView2, linearLayout);
                    }
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Only reached on a failed lookup; the message carries the resource name of the missing
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
