/*
 * Binds the dialog_activity layout: inflate builds the view tree, and bind looks up the background
 * view and the content container under the RelativeLayout root, keeping all three in final fields.
 * bind throws a NullPointerException naming the first required id that is not found, so a layout
 * without either child cannot yield a half-filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class DialogActivityBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final View dialogBackground;

    @NonNull
    public final RelativeLayout dialogContent;

    public DialogActivityBinding(@NonNull RelativeLayout rootLayout,
            @NonNull View dialogBackground, @NonNull RelativeLayout dialogContent) {
        this.rootLayout = rootLayout;
        this.dialogBackground = dialogBackground;
        this.dialogContent = dialogContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root takes its layout params from parent, then adds
        // it explicitly; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the labelled block with id still holding the id just
        // tried, so the thrown message names that view's resource.
        missingId: {
            id = R.id.dialog_activity_background;
            View dialogBackground = ViewBindings.findChildViewById(rootView, id);
            if (dialogBackground == null) {
                break missingId;
            }

            id = R.id.dialog_activity_content;
            RelativeLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogContent == null) {
                break missingId;
            }

            // The root itself is cast to RelativeLayout, so a root of another type fails here with
            // a ClassCastException.
            return new DialogActivityBinding((RelativeLayout) rootView, dialogBackground,
                    dialogContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
