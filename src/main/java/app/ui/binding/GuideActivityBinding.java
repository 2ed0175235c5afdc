/*
 * Binds the guide screen layout: three text views named as guide icons, a start text and a
 * CustomViewPager under a ConstraintLayout root. inflate creates the layout and passes it to bind.
 * bind looks the five children up in order and throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.commonlib.views.CustomViewPager;
import com.selsarix.link.R;

public final class GuideActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView guideIcon1;

    @NonNull
    public final TextView guideIcon2;

    @NonNull
    public final TextView guideIcon3;

    @NonNull
    public final TextView startText;

    /**
     * The view with id view_pager_new must be a CustomViewPager or a subclass. A view of another
     * class there throws ClassCastException when bind assigns the generic lookup result.
     */
    @NonNull
    public final CustomViewPager viewPager;

    /**
     * Stores the views as given; the constructor relies on bind, or on the caller, to have checked
     * each view already.
     */
    public GuideActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView guideIcon1,
            @NonNull TextView guideIcon2, @NonNull TextView guideIcon3, @NonNull TextView startText,
            @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.guideIcon1 = guideIcon1;
        this.guideIcon2 = guideIcon2;
        this.guideIcon3 = guideIcon3;
        this.startText = startText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout root and not the
        // parent. A given parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideActivityBinding bind(@NonNull View rootView) {
        int id;
        // The three guide icons are checked before tv_start and the pager, so if several views are
        // missing, the reported id is the earliest one in this sequence.
        id = R.id.id_guide_icon_1;
        TextView guideIcon1 = ViewBindings.findChildViewById(rootView, id);
        if (guideIcon1 != null) {
            id = R.id.id_guide_icon_2;
            TextView guideIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (guideIcon2 != null) {
                id = R.id.id_guide_icon_3;
                TextView guideIcon3 = ViewBindings.findChildViewById(rootView, id);
                if (guideIcon3 != null) {
                    id = R.id.tv_start;
                    TextView startText = ViewBindings.findChildViewById(rootView, id);
                    if (startText != null) {
                        id = R.id.view_pager_new;
                        CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                        if (viewPager != null) {
                            return new GuideActivityBinding((ConstraintLayout) rootView, guideIcon1, guideIcon2, guideIcon3, startText, viewPager);
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup. For example, the message ends in id/tv_start when the
        // start text is the only view missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
