package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the views of tv_status_dialog_layout. bind requires every listed child, so a layout edit
 * that drops one fails when the binding is created, not at first use.
 */
public final class TvStatusDialogLayoutBinding implements c_2 {
    @o0_2
    public final ConstraintLayout rootView;

    @o0_2
    public final ConstraintLayout rootLayout;

    @o0_2
    public final TextView detailText;

    @o0_2
    public final AppCompatImageView icon;

    @o0_2
    public final TextView statusText;

    @o0_2
    public final TextView titleText;

    /**
     * Argument order differs from field order. The first TextView becomes statusText, the second
     * detailText and the third titleText.
     */
    public TvStatusDialogLayoutBinding(@o0_2 ConstraintLayout constraintLayout, @o0_2 TextView textView, @o0_2 AppCompatImageView appCompatImageView, @o0_2 ConstraintLayout constraintLayout2, @o0_2 TextView textView2, @o0_2 TextView textView3) {
        this.rootView = constraintLayout;
        this.statusText = textView;
        this.icon = appCompatImageView;
        this.rootLayout = constraintLayout2;
        this.detailText = textView2;
        this.titleText = textView3;
    }

    @o0_2
    public static TvStatusDialogLayoutBinding bind(@o0_2 View view) {
        // missingId is set before each lookup so the exception names the first child that was
        // absent. Later lookups never run once one returns null.
        int missingId = 2131296590;
        TextView textView = (TextView) d_2.a(view, 2131296590);
        if (textView != null) {
            missingId = R.id.icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) d_2.a(view, R.id.icon);
            if (appCompatImageView != null) {
                // The root must be a ConstraintLayout. The cast runs only after the first two
                // children were found, so a wrong root type surfaces as ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                missingId = 2131297979;
                TextView textView2 = (TextView) d_2.a(view, 2131297979);
                if (textView2 != null) {
                    missingId = R.id.title;
                    TextView textView3 = (TextView) d_2.a(view, R.id.title);
                    if (textView3 != null) {
                        // The root is passed twice, so rootView and rootLayout are the same
                        // object.
                        return new TvStatusDialogLayoutBinding(constraintLayout, textView, appCompatImageView, constraintLayout, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @o0_2
    public static TvStatusDialogLayoutBinding inflate(@o0_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @o0_2
    public static TvStatusDialogLayoutBinding inflate(@o0_2 LayoutInflater layoutInflater, @q0_2 ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated against the parent but never attached here. viewGroup must be
        // non-null when attachToParent is true. The view is added before bind, so a bind failure
        // leaves it attached.
        View inflate = layoutInflater.inflate(com.selsarix.link.R.layout.tv_status_dialog_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @o0_2
    public ConstraintLayout a() {
        return this.rootView;
    }
}
