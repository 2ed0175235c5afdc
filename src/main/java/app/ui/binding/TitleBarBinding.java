/*
 * Binds the layout_common_titlebar layout: a RelativeLayout root with left and right image
 * buttons, a right text button, a subtitle and a title. bind requires all five children and looks
 * them up in a fixed order. It throws a NullPointerException with the resource name of the first
 * one missing. inflate only builds the tree, optionally adds it to a parent, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView ivLeftButton;

    @NonNull
    public final ImageView ivRightButton;

    @NonNull
    public final TextView tvRightButton;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    public TitleBarBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView ivLeftButton,
            @NonNull ImageView ivRightButton, @NonNull TextView tvRightButton,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.ivLeftButton = ivLeftButton;
        this.ivRightButton = ivRightButton;
        this.tvRightButton = tvRightButton;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added by addView, so
        // parent must not be null then.
        View root = inflater.inflate(R.layout.layout_common_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, and a break leaves it at the failed id, which the message
        // below reports. The order is left image, right image, right text, subtitle, then title.
        missingId: {
            id = 2131297036;
            ImageView ivLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftButton == null) {
                break missingId;
            }

            id = R.id.ivRightButton;
            ImageView ivRightButton = ViewBindings.findChildViewById(rootView, id);
            if (ivRightButton == null) {
                break missingId;
            }

            id = R.id.tvRightButton;
            TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
            if (tvRightButton == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root of any type other than RelativeLayout fails this cast.
            return new TitleBarBinding((RelativeLayout) rootView, ivLeftButton, ivRightButton,
                    tvRightButton, tvSubTitle, tvTitle);
        }
        // getResourceName turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
