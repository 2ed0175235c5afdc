/*
 * Wraps the isb_indicator layout: a LinearLayout root holding an ArrowView, an inner LinearLayout
 * container and a TextView for progress text. Views are resolved once by bind, reached directly or
 * through either inflate overload. The public final fields then let callers update the indicator
 * without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.views.indicatorseekbar.ArrowView;

public final class IsbIndicatorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ArrowView indicatorArrow;

    @NonNull
    public final LinearLayout indicatorContainer;

    @NonNull
    public final TextView isbProgress;

    public IsbIndicatorBinding(@NonNull LinearLayout rootView, @NonNull ArrowView indicatorArrow,
            @NonNull LinearLayout indicatorContainer, @NonNull TextView isbProgress) {
        this.rootView = rootView;
        this.indicatorArrow = indicatorArrow;
        this.indicatorContainer = indicatorContainer;
        this.isbProgress = isbProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IsbIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IsbIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; the root is added to it just below, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.isb_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IsbIndicatorBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Checks run arrow, then container, then progress; the first null ends the block with id
        // still set to that view's id, which the throw below reports.
        missingId: {
            id = R.id.indicator_arrow;
            ArrowView indicatorArrow = ViewBindings.findChildViewById(rootView, id);
            if (indicatorArrow == null) {
                break missingId;
            }

            id = R.id.indicator_container;
            LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) {
                break missingId;
            }

            id = R.id.isb_progress;
            TextView isbProgress = ViewBindings.findChildViewById(rootView, id);
            if (isbProgress == null) {
                break missingId;
            }

            // Fails with ClassCastException if the inflated root is not a LinearLayout.
            return new IsbIndicatorBinding((LinearLayout) rootView, indicatorArrow, indicatorContainer, isbProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException so a layout lacking a required view fails at bind time
        // rather than when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
