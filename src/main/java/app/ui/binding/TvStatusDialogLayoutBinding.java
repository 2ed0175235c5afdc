/*
 * Binds the TV status dialog layout: a ConstraintLayout root, an icon and three text views.
 * inflate builds R.layout.tv_status_dialog_layout detached, lets bind resolve the children, and
 * attaches to the parent only when asked. The root is stored twice, as rootView and rootLayout,
 * and getRoot returns it. bind stops at the first missing child and throws a NullPointerException
 * carrying that child's resource name.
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

public final class TvStatusDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    /**
     * The TextView parameters are assigned by position to statusText, detailText and titleText.
     * bind passes them in lookup order, so reordering one side without the other puts text into
     * the wrong view.
     */
    public TvStatusDialogLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.statusText = textView;
        this.icon = appCompatImageView;
        this.rootLayout = constraintLayout2;
        this.detailText = textView2;
        this.titleText = textView3;
    }

    @NonNull
    public static TvStatusDialogLayoutBinding bind(@NonNull View view) {
        // missingId tracks the lookup in progress. If the icon is found but the lookup for
        // 2131297979 returns null, the exception reports that ID, and R.id.title is never looked
        // up.
        int missingId = 2131296590;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296590);
        if (textView != null) {
            missingId = R.id.icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (appCompatImageView != null) {
                // The root is taken from view directly because ViewBindings.findChildViewById only
                // searches the children. This same object later fills both rootView and
                // rootLayout.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                missingId = 2131297979;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131297979);
                if (textView2 != null) {
                    missingId = R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (textView3 != null) {
                        return new TvStatusDialogLayoutBinding(constraintLayout, textView, appCompatImageView, constraintLayout, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static TvStatusDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TvStatusDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false keeps the returned view as the ConstraintLayout root that bind
        // casts. Attaching happens afterwards and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(com.selsarix.link.R.layout.tv_status_dialog_layout, viewGroup, false);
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
