/*
 * Holds typed references to the views of the activity_remote_controller layout: a close image, a
 * MagicIndicator tab strip and a ViewPager2. The inflate overloads create the view tree and pass
 * it to bind. bind looks up each required child by id and either builds the binding or throws,
 * naming the first id it could not find. The root ConstraintLayout is stored twice, as rootLayout
 * and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.link.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRemoteControllerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityRemoteControllerBinding(@NonNull ConstraintLayout rootLayout2, @NonNull ImageView ivClose2, @NonNull ConstraintLayout contentLayout2, @NonNull MagicIndicator indicator2, @NonNull ViewPager2 viewPager2) {
        this.rootLayout = rootLayout2;
        this.ivClose = ivClose2;
        this.contentLayout = contentLayout2;
        this.indicator = indicator2;
        this.viewPager = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityRemoteControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoteControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout root itself is returned, not the parent;
        // attaching is then done by hand. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_remote_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemoteControllerBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves id set to the view that was missing, so the exception names
        // it; e.g. if ivClose is found but tabLayout is not, id becomes the tabLayout id.
        int id = R.id.ivClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // The root is cast only after ivClose is found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            int id2 = R.id.tabLayout;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id2);
            if (magicIndicator != null) {
                int id3 = R.id.viewPager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id3);
                if (viewPager2 != null) {
                    // The same root ConstraintLayout fills both the rootLayout and contentLayout
                    // slots.
                    return new ActivityRemoteControllerBinding(constraintLayout, imageView, constraintLayout, magicIndicator, viewPager2);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
