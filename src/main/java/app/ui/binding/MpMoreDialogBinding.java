/*
 * Binds dialog_mp_more_layout, a ConstraintLayout dialog body with a title, a detail image, a
 * divider view, a ShapeableImageView avatar, two text fields and a nested ConstraintLayout named
 * layoutData. inflate hands the tree to bind, which resolves all seven children in a fixed order.
 * The binding is built only when every one of them is found. The constructor takes its views in
 * lookup order, while the fields are declared in another order, so each view is matched by name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MpMoreDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ConstraintLayout layoutData;

    @NonNull
    public final TextView tvData;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final ImageView ivDetail;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * Arguments arrive in lookup order (title, detail, line, avatar, data, description,
     * layoutData) and are stored by name; passing two same-typed views in swapped positions would
     * bind the wrong widgets without any error.
     */
    public MpMoreDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
            @NonNull ImageView ivDetail, @NonNull View viewLine, @NonNull ShapeableImageView ivAvatar,
            @NonNull TextView tvData, @NonNull TextView tvDesc, @NonNull ConstraintLayout layoutData) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutData = layoutData;
        this.tvData = tvData;
        this.tvDesc = tvDesc;
        this.ivDetail = ivDetail;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MpMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpMoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent here only shapes the root's layout params; attaching is left to the check
        // below.
        View root = inflater.inflate(R.layout.dialog_mp_more_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpMoreDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The seven lookups run title, detail, line, avatar, data, description, layoutData;
        // because id is overwritten before each one, the exception names the first absent view
        // even if later ones are also missing.
        missingId: {
            id = 2131296376;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.detailIV;
            ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivDetail == null) {
                break missingId;
            }

            // The divider is found with an id from another package's R class, so the inflated
            // layout must give the divider that same id.
            id = com.king.zxing.R.id.line;
            // Typed as plain View, so any widget carrying this id satisfies the lookup.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = 2131297308;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = 2131297422;
            TextView tvData = ViewBindings.findChildViewById(rootView, id);
            if (tvData == null) {
                break missingId;
            }

            id = 2131297813;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = 2131298009;
            ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
            if (layoutData == null) {
                break missingId;
            }

            // The root cast requires the dialog layout's top view to be a ConstraintLayout.
            return new MpMoreDialogBinding((ConstraintLayout) rootView, tvTitle, ivDetail, viewLine, ivAvatar, tvData,
                    tvDesc, layoutData);
        }
        // Reached only through a break above, with id holding the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
