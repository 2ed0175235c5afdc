/*
 * Binds the duration setting screen: a LinearLayoutCompat root with a CommonTitleBar and three
 * option rows, day, interval and single. Each row is a LinearLayoutCompat paired with a TextView.
 * inflate creates the layout, and bind looks up the seven children in a fixed order, throwing with
 * the name of the first id it cannot find. In the constructor each row layout sits next to its
 * text, matching the field order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

public final class SetDurationActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat dayLayout;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final LinearLayoutCompat intervalLayout;

    @NonNull
    public final TextView intervalText;

    @NonNull
    public final LinearLayoutCompat singleLayout;

    @NonNull
    public final TextView singleText;

    @NonNull
    public final CommonTitleBar titleBar;

    public SetDurationActivityBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat dayLayout, @NonNull TextView dayText,
            @NonNull LinearLayoutCompat intervalLayout, @NonNull TextView intervalText,
            @NonNull LinearLayoutCompat singleLayout, @NonNull TextView singleText,
            @NonNull CommonTitleBar titleBar) {
        this.rootView = rootView;
        this.dayLayout = dayLayout;
        this.dayText = dayText;
        this.intervalLayout = intervalLayout;
        this.intervalText = intervalText;
        this.singleLayout = singleLayout;
        this.singleText = singleText;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SetDurationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetDurationActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attaching is a separate step, so
        // the result is the layout root even when a parent is given.
        View root = inflater.inflate(R.layout.activity_set_duration, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetDurationActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go layout then text for each row, with the title bar last. A missing title bar
        // is therefore reported only when all six row views exist.
        id = R.id.day_layout;
        LinearLayoutCompat dayLayout = ViewBindings.findChildViewById(rootView, id);
        if (dayLayout != null) {
            id = R.id.day_tv;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText != null) {
                id = R.id.interval_layout;
                LinearLayoutCompat intervalLayout = ViewBindings.findChildViewById(rootView, id);
                if (intervalLayout != null) {
                    id = R.id.interval_tv;
                    TextView intervalText = ViewBindings.findChildViewById(rootView, id);
                    if (intervalText != null) {
                        id = R.id.single_layout;
                        LinearLayoutCompat singleLayout = ViewBindings.findChildViewById(rootView, id);
                        if (singleLayout != null) {
                            id = R.id.single_tv;
                            TextView singleText = ViewBindings.findChildViewById(rootView, id);
                            if (singleText != null) {
                                id = R.id.title_bar;
                                // title_bar must resolve to a CommonTitleBar, because the generic
                                // lookup casts on assignment.
                                CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                                if (titleBar != null) {
                                    return new SetDurationActivityBinding((LinearLayoutCompat) rootView, dayLayout, dayText, intervalLayout, intervalText, singleLayout, singleText, titleBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first failed lookup. For example, it is R.id.interval_tv when the day row
        // and the interval layout are present but the interval text is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
