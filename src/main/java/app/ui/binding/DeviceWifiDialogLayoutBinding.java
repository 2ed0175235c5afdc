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
 * Holds the views of device_wifi_dialog_layout. Its lookups use the same IDs as
 * TvStatusDialogLayoutBinding, but the results go to different field names.
 */
public final class DeviceWifiDialogLayoutBinding implements c_2 {

    @o0_2
    public final ConstraintLayout rootLayout;

    @o0_2
    public final TextView detailText;

    @o0_2
    public final AppCompatImageView icon;

    @o0_2
    public final ConstraintLayout rootView;

    @o0_2
    public final TextView subtitleText;

    @o0_2
    public final TextView titleText;

    /**
     * The first TextView becomes titleText, the second detailText and the third subtitleText.
     * Argument order is not field order.
     */
    public DeviceWifiDialogLayoutBinding(@o0_2 ConstraintLayout constraintLayout, @o0_2 TextView textView, @o0_2 AppCompatImageView appCompatImageView, @o0_2 ConstraintLayout constraintLayout2, @o0_2 TextView textView2, @o0_2 TextView textView3) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.icon = appCompatImageView;
        this.rootLayout = constraintLayout2;
        this.detailText = textView2;
        this.subtitleText = textView3;
    }

    @o0_2
    public static DeviceWifiDialogLayoutBinding bind(@o0_2 View view) {
        // Updated before each lookup, so the exception reports the first missing child. One null
        // result skips all later lookups.
        int missingId = 2131296590;
        TextView textView = (TextView) d_2.a(view, 2131296590);
        if (textView != null) {
            missingId = R.id.icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) d_2.a(view, R.id.icon);
            if (appCompatImageView != null) {
                // The cast fails with ClassCastException only after the first two children were
                // found.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                missingId = 2131297979;
                TextView textView2 = (TextView) d_2.a(view, 2131297979);
                if (textView2 != null) {
                    missingId = R.id.title;
                    TextView textView3 = (TextView) d_2.a(view, R.id.title);
                    if (textView3 != null) {
                        // rootView and rootLayout both receive the root view itself.
                        return new DeviceWifiDialogLayoutBinding(constraintLayout, textView, appCompatImageView, constraintLayout, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @o0_2
    public static DeviceWifiDialogLayoutBinding inflate(@o0_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @o0_2
    public static DeviceWifiDialogLayoutBinding inflate(@o0_2 LayoutInflater layoutInflater, @q0_2 ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only during inflation. The add below requires a non-null viewGroup
        // and runs before bind, so a failed bind leaves the view attached.
        View inflate = layoutInflater.inflate(com.selsarix.link.R.layout.device_wifi_dialog_layout, viewGroup, false);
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
