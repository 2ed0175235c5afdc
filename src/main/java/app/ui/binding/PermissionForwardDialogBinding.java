package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarix.link.R;
import w3.c_2;
import w3.d_2;

/**
 * Views of the dialog that forwards to settings: title, message, negative and positive texts, plus
 * a separator that stays an untyped View.
 */
public final class PermissionForwardDialogBinding implements c_2 {
    @j.o0_2 public final LinearLayout root;
    @j.o0_2 public final View separator;
    @j.o0_2 public final TextView messageText;
    @j.o0_2 public final TextView negativeText;
    @j.o0_2 public final TextView positiveText;
    @j.o0_2 public final TextView titleText;

    public PermissionForwardDialogBinding(@j.o0_2 LinearLayout root, @j.o0_2 View separator,
                                           @j.o0_2 TextView messageText, @j.o0_2 TextView negativeText,
                                           @j.o0_2 TextView positiveText, @j.o0_2 TextView titleText) {
        this.root = root;
        this.separator = separator;
        this.messageText = messageText;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.titleText = titleText;
    }

    @j.o0_2 @Override public LinearLayout a() { return root; }

    @j.o0_2 public static PermissionForwardDialogBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached and added to parent only when attachToParent is true; a null parent in
     * that case throws at addView.
     */
    @j.o0_2 public static PermissionForwardDialogBinding inflate(@j.o0_2 LayoutInflater inflater,
                                                                    @j.q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_forward_to_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The separator is not cast, so any view type with that id is accepted. The text views are
     * cast and throw ClassCastException if the layout uses another type. The message names the
     * first missing view.
     */
    @j.o0_2 public static PermissionForwardDialogBinding bind(@j.o0_2 View rootView) {
        int id = R.ViewIds.separator; View separator = d_2.a(rootView, id);
        if (separator != null) { id = R.ViewIds.txtMessage; TextView messageText = (TextView) d_2.a(rootView, id);
        if (messageText != null) { id = R.ViewIds.txtNegative; TextView negativeText = (TextView) d_2.a(rootView, id);
        if (negativeText != null) { id = R.ViewIds.txtPositive; TextView positiveText = (TextView) d_2.a(rootView, id);
        if (positiveText != null) { id = R.ViewIds.txtTitle; TextView titleText = (TextView) d_2.a(rootView, id);
        if (titleText != null) { return new PermissionForwardDialogBinding((LinearLayout) rootView, separator, messageText, negativeText, positiveText, titleText); } } } } }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
