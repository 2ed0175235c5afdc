/*
 * Binds the mp_layout_capsule_black_theme layout, a LinearLayout with a close icon and a more
 * icon, to typed fields. inflate builds the tree, and bind finds iv_capsule_close and then
 * iv_capsule_more, throwing with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class MpLayoutCapsuleBlackThemeBinding implements ViewBinding {
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final LinearLayout rootLayout;

    public MpLayoutCapsuleBlackThemeBinding(@NonNull LinearLayout rootLayout2, @NonNull ImageView closeIcon2, @NonNull ImageView moreIcon2) {
        this.rootLayout = rootLayout2;
        this.closeIcon = closeIcon2;
        this.moreIcon = moreIcon2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MpLayoutCapsuleBlackThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpLayoutCapsuleBlackThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the capsule root; with attachToParent true
        // the root is added by hand, and parent must be non-null.
        View root = inflater.inflate(R.layout.mp_layout_capsule_black_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpLayoutCapsuleBlackThemeBinding bind(@NonNull View rootView) {
        // If the close icon is missing, id still holds its id and the throw below names it; if
        // only the more icon is missing, id is switched to id2 first.
        int id = R.id.iv_capsule_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            int id2 = R.id.iv_capsule_more;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id2);
            if (imageView2 != null) {
                // The root must be a LinearLayout; the cast happens only after both icons are
                // found.
                return new MpLayoutCapsuleBlackThemeBinding((LinearLayout) rootView, imageView, imageView2);
            }
            id = id2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
