package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the views of item_tab_app_small. All four children are required, and the root must be a
 * RelativeLayout.
 */
public final class ItemTabAppSmallBinding implements c_2 {

    @o0_2
    public final CardView bgView;

    @o0_2
    public final ImageView ivIcon;

    @o0_2
    public final RelativeLayout rootView;

    @o0_2
    public final TextView subTitleText;

    @o0_2
    public final TextView titleText;

    /**
     * The arguments follow the lookup order. txtSubTitle fills subTitleText before txtTitle fills
     * titleText.
     */
    public ItemTabAppSmallBinding(@o0_2 RelativeLayout relativeLayout, @o0_2 CardView cardView, @o0_2 ImageView imageView, @o0_2 TextView textView, @o0_2 TextView textView2) {
        this.rootView = relativeLayout;
        this.bgView = cardView;
        this.ivIcon = imageView;
        this.subTitleText = textView;
        this.titleText = textView2;
    }

    @o0_2
    public static ItemTabAppSmallBinding bind(@o0_2 View view) {
        // Reassigned before each lookup so the exception names the first absent child, for example
        // ivIcon when bgView exists but ivIcon does not.
        int missingId = R.id.bgView;
        CardView cardView = (CardView) d_2.a(view, R.id.bgView);
        if (cardView != null) {
            missingId = R.id.ivIcon;
            ImageView imageView = (ImageView) d_2.a(view, R.id.ivIcon);
            if (imageView != null) {
                missingId = R.id.txtSubTitle;
                TextView textView = (TextView) d_2.a(view, R.id.txtSubTitle);
                if (textView != null) {
                    missingId = R.id.txtTitle;
                    TextView textView2 = (TextView) d_2.a(view, R.id.txtTitle);
                    if (textView2 != null) {
                        // The root cast runs only after all four lookups succeed, so a
                        // non-RelativeLayout root throws ClassCastException here.
                        return new ItemTabAppSmallBinding((RelativeLayout) view, cardView, imageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @o0_2
    public static ItemTabAppSmallBinding inflate(@o0_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @o0_2
    public static ItemTabAppSmallBinding inflate(@o0_2 LayoutInflater layoutInflater, @q0_2 ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated against the parent without attaching, then added separately.
        // viewGroup must be non-null if attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_tab_app_small, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @o0_2
    public RelativeLayout a() {
        return this.rootView;
    }
}
