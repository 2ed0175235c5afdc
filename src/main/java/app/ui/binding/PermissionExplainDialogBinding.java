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
 * Holds the views of the permission explanation dialog; a() returns the LinearLayout root.
 */
public final class PermissionExplainDialogBinding implements c_2 {
    @j.o0_2 public final LinearLayout root;
    @j.o0_2 public final TextView messageView;
    @j.o0_2 public final TextView titleView;

    public PermissionExplainDialogBinding(@j.o0_2 LinearLayout root, @j.o0_2 TextView messageView, @j.o0_2 TextView titleView) {
        this.root = root;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @j.o0_2 @Override public LinearLayout a() { return root; }

    @j.o0_2 public static PermissionExplainDialogBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, so the inflated layout itself is returned and added
     * to parent afterwards. attachToParent true with a null parent throws at addView.
     */
    @j.o0_2 public static PermissionExplainDialogBinding inflate(@j.o0_2 LayoutInflater inflater,
                                                                    @j.q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_explain_reason, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * id always holds the lookup in progress, so the exception names the first missing view. The
     * message view is checked before the title.
     */
    @j.o0_2 public static PermissionExplainDialogBinding bind(@j.o0_2 View rootView) {
        int id = R.ViewIds.txtMessage;
        TextView messageView = (TextView) d_2.a(rootView, id);
        if (messageView != null) { id = R.ViewIds.txtTitle; TextView titleView = (TextView) d_2.a(rootView, id);
        if (titleView != null) { return new PermissionExplainDialogBinding((LinearLayout) rootView, messageView, titleView); } }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
