/*
 * Holds the video record header layout's ConstraintLayout root and its single title TextView.
 * inflate builds the layout without attaching, adds it to the parent only on request, and hands
 * the root to bind. bind looks up R.id.title among the root's children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoRecordHeaderLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    public VideoRecordHeaderLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.titleText = textView;
    }

    @NonNull
    public static VideoRecordHeaderLayoutBinding bind(@NonNull View view) {
        // Only one child is required, so the failure message below always names R.id.title. A root
        // that is not a ConstraintLayout makes the cast throw ClassCastException instead.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
        if (textView != null) {
            return new VideoRecordHeaderLayoutBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
    }

    @NonNull
    public static VideoRecordHeaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoRecordHeaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout comes from com.selsarix.link.R while the ID comes from butterknife.R. Both must
        // refer to the same resources for the lookup to succeed.
        View inflate = layoutInflater.inflate(com.selsarix.link.R.layout.video_record_header_layout, viewGroup, false);
        // addView is called on viewGroup here, so attachToParent true needs a non-null parent.
        // Either way, the view passed to bind stays the layout root.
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
