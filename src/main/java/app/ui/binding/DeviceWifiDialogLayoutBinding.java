/*
 * Binds the views of the device Wi-Fi dialog layout without data binding. bind looks up four child
 * views by ID, and inflate builds the layout and hands its root to bind. The root ConstraintLayout
 * is reused for both rootView and rootLayout, and getRoot returns it. If any child is missing,
 * bind throws a NullPointerException naming the resource that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeviceWifiDialogLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments map to fields by position, not by type. The three TextView parameters go to
     * titleText, detailText and subtitleText in that order, so callers must keep the order that
     * bind uses.
     */
    public DeviceWifiDialogLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.icon = appCompatImageView;
        this.rootLayout = constraintLayout2;
        this.detailText = textView2;
        this.subtitleText = textView3;
    }

    @NonNull
    public static DeviceWifiDialogLayoutBinding bind(@NonNull View view) {
        // missingId is updated before every lookup, so when a lookup returns null the exception
        // names that lookup's ID. For example, if the first TextView is found but R.id.icon is
        // not, the message carries R.id.icon's resource name.
        int missingId = 2131296590;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296590);
        if (textView != null) {
            missingId = R.id.icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (appCompatImageView != null) {
                // The root is not searched for by ID, because ViewBindings.findChildViewById only
                // looks inside the children of view. The cast throws ClassCastException if the
                // layout root is not a ConstraintLayout.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                missingId = 2131297979;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131297979);
                if (textView2 != null) {
                    missingId = R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (textView3 != null) {
                        return new DeviceWifiDialogLayoutBinding(constraintLayout, textView, appCompatImageView, constraintLayout, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static DeviceWifiDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DeviceWifiDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false keeps the layout root as the returned view, which is
        // what bind needs. Attaching is done by hand below, and a true flag requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(com.selsarix.link.R.layout.device_wifi_dialog_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
