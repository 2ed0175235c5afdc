/*
 * Binds the fragment_device layout to typed fields under a CustomRelativeLayout root: a control
 * container and control layout, a ViewPager2, seven ImageViews, a bottom RelativeLayout and two
 * TextViews. inflate creates the tree, and bind looks up each child in a fixed order, throwing
 * with the name of the first missing id. The root view fills both rootView and overlayLayout.
 * ivSecond holds the view with id ivMore and ivFifth the one with id ivTopArrow, so the lookups in
 * bind, not the field names, decide which view each field holds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.link.R;
import com.selsarix.link.home.view.CustomRelativeLayout;

public final class FragmentDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout controlContainer;
    @NonNull
    public final RelativeLayout controlLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final ImageView ivFifth;
    @NonNull
    public final ImageView ivFirst;
    @NonNull
    public final ImageView ivFourth;
    @NonNull
    public final ImageView ivSecond;
    @NonNull
    public final ImageView ivSeventh;
    @NonNull
    public final ImageView ivSixth;
    @NonNull
    public final ImageView ivThird;
    /**
     * bind sets this to the same CustomRelativeLayout object as rootView.
     */
    @NonNull
    public final CustomRelativeLayout overlayLayout;
    @NonNull
    public final CustomRelativeLayout rootView;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are stored in the order given; bind passes the image views in lookup order, so the
     * second and fifth image arguments are the ivMore and ivTopArrow views.
     */
    public FragmentDeviceBinding(@NonNull CustomRelativeLayout rootView2, @NonNull ConstraintLayout controlContainer2, @NonNull RelativeLayout controlLayout2, @NonNull ViewPager2 viewPager2, @NonNull ImageView ivFirst2, @NonNull ImageView ivSecond2, @NonNull ImageView ivThird2, @NonNull ImageView ivFourth2, @NonNull ImageView ivFifth2, @NonNull ImageView ivSixth2, @NonNull ImageView ivSeventh2, @NonNull CustomRelativeLayout overlayLayout2, @NonNull RelativeLayout bottomLayout2, @NonNull TextView tvFirst2, @NonNull TextView tvSecond2) {
        this.rootView = rootView2;
        this.controlContainer = controlContainer2;
        this.controlLayout = controlLayout2;
        this.viewPager = viewPager2;
        this.ivFirst = ivFirst2;
        this.ivSecond = ivSecond2;
        this.ivThird = ivThird2;
        this.ivFourth = ivFourth2;
        this.ivFifth = ivFifth2;
        this.ivSixth = ivSixth2;
        this.ivSeventh = ivSeventh2;
        this.overlayLayout = overlayLayout2;
        this.bottomLayout = bottomLayout2;
        this.tvFirst = tvFirst2;
        this.tvSecond = tvSecond2;
    }

    @Override
    @NonNull
    public CustomRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root; with attachToParent true
        // the root is added by hand, and parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceBinding bind(@NonNull View rootView2) {
        // Lookups run in a fixed order, and each failed one leaves id set to its own id before
        // falling through to the throw; e.g. if control_container and controlLayout are found but
        // the pager is not, id becomes id3.
        int id = R.id.control_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
        if (constraintLayout != null) {
            int id2 = R.id.controlLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView2, id2);
            if (relativeLayout != null) {
                // The pager is found by a literal integer id rather than an R.id constant, so this
                // value has to match the id of the ViewPager2 in this layout.
                int id3 = 2131296660;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView2, id3);
                if (viewPager2 != null) {
                    int id4 = R.id.ivFirst;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, id4);
                    if (imageView != null) {
                        int id5 = R.id.ivMore;
                        // The view with id ivMore fills the ivSecond slot.
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, id5);
                        if (imageView2 != null) {
                            int id6 = R.id.ivThird;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView2, id6);
                            if (imageView3 != null) {
                                int id7 = R.id.ivFourth;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView2, id7);
                                if (imageView4 != null) {
                                    int id8 = R.id.ivTopArrow;
                                    // The view with id ivTopArrow fills the ivFifth slot.
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView2, id8);
                                    if (imageView5 != null) {
                                        int id9 = R.id.ivSixth;
                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView2, id9);
                                        if (imageView6 != null) {
                                            int id10 = R.id.ivSeventh;
                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView2, id10);
                                            if (imageView7 != null) {
                                                // The root is cast only after the container, pager
                                                // and image lookups have passed; a root of another
                                                // type throws ClassCastException here.
                                                CustomRelativeLayout customRelativeLayout = (CustomRelativeLayout) rootView2;
                                                int id11 = R.id.rlBottom;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, id11);
                                                if (relativeLayout2 != null) {
                                                    int id12 = R.id.tvFirst;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, id12);
                                                    if (textView != null) {
                                                        int id13 = R.id.tvSecond;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, id13);
                                                        if (textView2 != null) {
                                                            // customRelativeLayout is passed twice, once as the
                                                            // root and once as overlayLayout.
                                                            return new FragmentDeviceBinding(customRelativeLayout, constraintLayout, relativeLayout, viewPager2, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, customRelativeLayout, relativeLayout2, textView, textView2);
                                                        }
                                                        id = id13;
                                                    } else {
                                                        id = id12;
                                                    }
                                                } else {
                                                    id = id11;
                                                }
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Only reached on a failed lookup; getResourceName gives the name of the missing id for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
