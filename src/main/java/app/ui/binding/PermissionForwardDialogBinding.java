/*
 * Wraps the dialog_permission_forward_to_setting layout in a holder with a separator view,
 * message, negative, positive and title texts under a LinearLayout root. The inflate overloads
 * build the tree and delegate to bind. bind checks for five children in sequence and constructs
 * the holder only when every one is present. Otherwise it throws with the resource name of the
 * first one missing.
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

public final class PermissionForwardDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    /**
     * Typed only as View, because this child is used as a plain line with no widget behavior.
     */
    @NonNull public final View separator;
    @NonNull public final TextView messageText;
    @NonNull public final TextView negativeText;
    @NonNull public final TextView positiveText;
    @NonNull public final TextView titleText;

    public PermissionForwardDialogBinding(@NonNull LinearLayout root, @NonNull View separator,
                                           @NonNull TextView messageText, @NonNull TextView negativeText,
                                           @NonNull TextView positiveText, @NonNull TextView titleText) {
        this.root = root;
        this.separator = separator;
        this.messageText = messageText;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.titleText = titleText;
    }

    @NonNull @Override public LinearLayout getRoot() { return root; }

    @NonNull public static PermissionForwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static PermissionForwardDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params at inflation time. It is attached to only when the caller
        // asked for it.
        View root = inflater.inflate(R.layout.dialog_permission_forward_to_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * No cast is needed for separator, since findChildViewById already returns a View. The four
     * text views are cast explicitly as they are found.
     */
    @NonNull public static PermissionForwardDialogBinding bind(@NonNull View rootView) {
        // id starts at the separator and moves forward one step per successful lookup. This keeps
        // it pointing at whichever view fails first.
        int id = R.id.separator; View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator != null) { id = R.id.txtMessage; TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) { id = R.id.txtNegative; TextView negativeText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (negativeText != null) { id = R.id.txtPositive; TextView positiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (positiveText != null) { id = R.id.txtTitle; TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        // Reached only when all five children are non-null. The arguments follow the constructor's
        // parameter order, not the lookup order, which here happens to match.
        if (titleText != null) { return new PermissionForwardDialogBinding((LinearLayout) rootView, separator, messageText, negativeText, positiveText, titleText); } } } } }
        // For example, if txtNegative is missing, the three later lookups never run, id stays
        // R.id.txtNegative, and the message names it.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
