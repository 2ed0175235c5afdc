/*
 * Binds the large tab item layout: an icon and two text views inside a RelativeLayout root, with
 * that root also exposed as contentLayout. inflate creates the layout and passes it to bind, which
 * checks the three child ids in order and throws naming the first one that is absent.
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

public final class AppTabItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order puts iconImage before contentLayout, unlike the field order. bind passes
     * the same root object for both rootView and contentLayout.
     */
    public AppTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
            @NonNull RelativeLayout contentLayout, @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching, when asked for, happens on
        // the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tab_app_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppTabItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivIcon;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            // the root layout doubles as the content layout
            RelativeLayout contentLayout = (RelativeLayout) rootView;
            id = R.id.txtSubTitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.txtTitle;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // contentLayout is passed twice, so rootView and contentLayout refer to one
                    // view. A root that is not a RelativeLayout throws ClassCastException at the
                    // cast above.
                    return new AppTabItemBinding(contentLayout, iconImage, contentLayout, subtitleText, titleText);
                }
            }
        }
        // id still names the lookup that failed; for example, it is R.id.txtTitle when only the
        // title view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
