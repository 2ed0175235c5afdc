/*
 * Binds the activity_home layout: a ConstraintLayout root holding a remote-controller image, a
 * bottom navigation view and a ViewPager2. bind looks up the three children in order and throws a
 * NullPointerException naming the first one not found. It reuses the root view as both rootLayout
 * and containerLayout.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class HomeActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivRemoteController;

    @NonNull
    public final BottomNavigationView navView;

    /**
     * Same object as rootLayout; bind fills it from the root view instead of by a lookup.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public HomeActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivRemoteController, @NonNull BottomNavigationView navView,
            @NonNull ConstraintLayout containerLayout, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.ivRemoteController = ivRemoteController;
        this.navView = navView;
        this.containerLayout = containerLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no parent layout params and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by addView only when asked; a null parent with
        // attachToParent true throws.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the id that failed, and
        // the message below names it.
        missingId: {
            id = R.id.ivRemoteController;
            ImageView ivRemoteController = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoteController == null) {
                break missingId;
            }

            id = R.id.navView;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            // Taken from the root rather than searched for, so this field can never be the cause
            // of the missing-view exception.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new HomeActivityBinding((ConstraintLayout) rootView, ivRemoteController, navView,
                    containerLayout, viewPager);
        }
        // getResourceName turns the failed id into its package-qualified resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
