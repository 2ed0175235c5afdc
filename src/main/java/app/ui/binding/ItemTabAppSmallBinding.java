/*
 * Binds the small app tab item layout: a RelativeLayout root with a CardView background, an icon
 * ImageView and two text views. inflate creates R.layout.item_tab_app_small without attaching,
 * adds it to the parent on request, and then resolves the children in bind. bind returns a binding
 * only when all four children exist. Otherwise it throws with the name of the first child it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTabAppSmallBinding implements ViewBinding {

    @NonNull
    public final CardView bgView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    /**
     * TextView arguments are positional. The first becomes subTitleText and the second titleText,
     * matching the order in which bind finds R.id.txtSubTitle and R.id.txtTitle.
     */
    public ItemTabAppSmallBinding(@NonNull RelativeLayout relativeLayout, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.bgView = cardView;
        this.ivIcon = imageView;
        this.subTitleText = textView;
        this.titleText = textView2;
    }

    @NonNull
    public static ItemTabAppSmallBinding bind(@NonNull View view) {
        // Lookups run in the order bgView, ivIcon, txtSubTitle, txtTitle, and missingId is set
        // just before each one. If bgView and ivIcon are found but txtSubTitle is not, the
        // exception names R.id.txtSubTitle and txtTitle is never searched.
        int missingId = R.id.bgView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.bgView);
        if (cardView != null) {
            missingId = R.id.ivIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
            if (imageView != null) {
                missingId = R.id.txtSubTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtSubTitle);
                if (textView != null) {
                    missingId = R.id.txtTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                    if (textView2 != null) {
                        // Casting the root to RelativeLayout throws ClassCastException if the
                        // layout root is another type.
                        return new ItemTabAppSmallBinding((RelativeLayout) view, cardView, imageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ItemTabAppSmallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTabAppSmallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind gets the layout root rather than the parent. A true
        // attachToParent requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_tab_app_small, viewGroup, false);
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
