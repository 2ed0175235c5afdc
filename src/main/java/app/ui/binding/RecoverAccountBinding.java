/*
 * Binds the activity_recover_account layout, a LinearLayoutCompat with a confirm button, a
 * recover-account button and a CommonTitleBar, to typed fields. The class name differs from the
 * layout name, but inflate always uses activity_recover_account. bind finds confirm_btn,
 * recover_account_btn and title_bar in that order and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

public final class RecoverAccountBinding implements ViewBinding {
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView recoverAccountButton;
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final CommonTitleBar titleBar;

    public RecoverAccountBinding(@NonNull LinearLayoutCompat rootView2, @NonNull TextView confirmButton2, @NonNull TextView recoverAccountButton2, @NonNull CommonTitleBar titleBar2) {
        this.rootView = rootView2;
        this.confirmButton = confirmButton2;
        this.recoverAccountButton = recoverAccountButton2;
        this.titleBar = titleBar2;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecoverAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecoverAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself; with
        // attachToParent true the root is added by hand, and parent must be non-null.
        View root = inflater.inflate(R.layout.activity_recover_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecoverAccountBinding bind(@NonNull View rootView2) {
        // Each nested level narrows id to the lookup that failed; e.g. a missing title_bar leaves
        // id3 in id.
        int id = R.id.confirm_btn;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, id);
        if (textView != null) {
            int id2 = R.id.recover_account_btn;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, id2);
            if (textView2 != null) {
                int id3 = R.id.title_bar;
                CommonTitleBar commonTitleBar = (CommonTitleBar) ViewBindings.findChildViewById(rootView2, id3);
                if (commonTitleBar != null) {
                    // Both buttons are plain TextViews; the root is cast to LinearLayoutCompat
                    // only after all three lookups succeed.
                    return new RecoverAccountBinding((LinearLayoutCompat) rootView2, textView, textView2, commonTitleBar);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
