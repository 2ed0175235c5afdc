/*
 * Wraps the layout_pop_menu_item layout in a holder with a LinearLayout root, an icon view and a
 * title text. inflate builds the tree and hands it to bind. bind resolves the icon and then the
 * title, and builds the holder only when both are found. A missing child results in an exception
 * that names its id.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.selsarix.link.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopMenuItemBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatImageView menuIcon;
    @NonNull public final TextView titleText;

    public PopMenuItemBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView menuIcon,
                               @NonNull TextView titleText) {
        this.root = root;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
    }

    @NonNull @Override public LinearLayout getRoot() { return root; }

    @NonNull public static PopMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static PopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so the root is never added inside the inflater itself.
        // Attachment happens only through the explicit addView on the next line.
        View root = inflater.inflate(R.layout.layout_pop_menu_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * menu_icon is checked before menu_title, so a layout missing both reports the icon.
     */
    @NonNull public static PopMenuItemBinding bind(@NonNull View rootView) {
        int id = R.id.menu_icon;
        // The cast requires the view under menu_icon to be an AppCompatImageView. A plain
        // ImageView there would throw ClassCastException.
        AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (menuIcon != null) { id = R.id.menu_title; TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        // The root is cast to LinearLayout only on success, so a type mismatch there surfaces
        // after both children have been found.
        if (titleText != null) { return new PopMenuItemBinding((LinearLayout) rootView, menuIcon, titleText); } }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
