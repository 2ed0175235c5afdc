package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the single required image of activity_guide_item. The class name and the layout name
 * differ.
 */
public final class GuideItemBinding implements c_2 {
    @o0_2
    public final ImageView guideBgIv;

    @o0_2
    public final RelativeLayout rootView;

    public GuideItemBinding(@o0_2 RelativeLayout relativeLayout, @o0_2 ImageView imageView) {
        this.rootView = relativeLayout;
        this.guideBgIv = imageView;
    }

    @o0_2
    public static GuideItemBinding bind(@o0_2 View view) {
        // This is the only lookup, so the exception always names guide_bg_iv.
        ImageView imageView = (ImageView) d_2.a(view, R.id.guide_bg_iv);
        if (imageView != null) {
            // The cast assumes the layout root is a RelativeLayout. Any other root throws
            // ClassCastException here.
            return new GuideItemBinding((RelativeLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.guide_bg_iv)));
    }

    @o0_2
    public static GuideItemBinding inflate(@o0_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @o0_2
    public static GuideItemBinding inflate(@o0_2 LayoutInflater layoutInflater, @q0_2 ViewGroup viewGroup, boolean attachToParent) {
        // The view is added to the parent only after inflation. A null viewGroup with
        // attachToParent true throws.
        View inflate = layoutInflater.inflate(R.layout.activity_guide_item, viewGroup, false);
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
