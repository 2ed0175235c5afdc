/*
 * Wraps the guide item layout, R.layout.activity_guide_item, whose RelativeLayout root holds one
 * required ImageView. inflate builds the layout detached, attaches it only when asked, and passes
 * the root to bind. bind fails fast if the image view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuideItemBinding implements ViewBinding {
    @NonNull
    public final ImageView guideBgIv;

    @NonNull
    public final RelativeLayout rootView;

    public GuideItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView) {
        this.rootView = relativeLayout;
        this.guideBgIv = imageView;
    }

    @NonNull
    public static GuideItemBinding bind(@NonNull View view) {
        // With only one required view there is no missingId tracking, so the failure message
        // always names R.id.guide_bg_iv.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.guide_bg_iv);
        if (imageView != null) {
            return new GuideItemBinding((RelativeLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.guide_bg_iv)));
    }

    @NonNull
    public static GuideItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GuideItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The root is inflated unattached so that bind receives the RelativeLayout itself. When
        // attachToParent is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.activity_guide_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
