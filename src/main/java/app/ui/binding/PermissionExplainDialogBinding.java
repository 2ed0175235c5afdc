/*
 * Wraps the dialog_permission_explain_reason layout in a holder with a LinearLayout root and two
 * text views, one for the message and one for the title. inflate creates the tree and passes it to
 * bind. bind locates the message first and the title second, then stores both with the root. The
 * first child that cannot be found is named in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarix.link.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PermissionExplainDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView messageView;
    @NonNull public final TextView titleView;

    public PermissionExplainDialogBinding(@NonNull LinearLayout root, @NonNull TextView messageView, @NonNull TextView titleView) {
        this.root = root;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @NonNull @Override public LinearLayout getRoot() { return root; }

    @NonNull public static PermissionExplainDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static PermissionExplainDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only to size the root. Adding the
        // root to parent is left to the next line.
        View root = inflater.inflate(R.layout.dialog_permission_explain_reason, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The lookup order decides which view is reported. If both texts are missing, the message is
     * named, because id never advances past R.id.txtMessage.
     */
    @NonNull public static PermissionExplainDialogBinding bind(@NonNull View rootView) {
        int id = R.id.txtMessage;
        TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageView != null) { id = R.id.txtTitle; TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        // The root cast runs last. A root that is not a LinearLayout fails with ClassCastException
        // after both children have been found.
        if (titleView != null) { return new PermissionExplainDialogBinding((LinearLayout) rootView, messageView, titleView); } }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
