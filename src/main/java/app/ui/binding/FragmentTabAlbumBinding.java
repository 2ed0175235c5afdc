/*
 * Gives typed access to the album tab fragment's layout: a RelativeLayout root with two text
 * views, a nested header wrapped in its own WindowSelectPhotosBinding, a LinearLayout and a
 * RecyclerView. inflate builds R.layout.fragment_tab_album detached, optionally adds it to the
 * parent, and passes the root to bind. bind resolves each child in a fixed order. It either
 * returns a complete binding or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTabAlbumBinding implements ViewBinding {
    /**
     * Nested binding over the header child view, so the header's own views are reached through
     * this field rather than through fields of this class.
     */
    @NonNull
    public final WindowSelectPhotosBinding albumHeader;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters are stored by position. The two TextView arguments fill titleText and summaryText
     * respectively, so their order at the call site decides which field gets which view.
     */
    public FragmentTabAlbumBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull WindowSelectPhotosBinding windowSelectPhotosBinding, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.titleText = textView;
        this.albumHeader = windowSelectPhotosBinding;
        this.container = linearLayout;
        this.recyclerView = recyclerView;
        this.summaryText = textView2;
    }

    @NonNull
    public static FragmentTabAlbumBinding bind(@NonNull View view) {
        // Each step records the ID it is about to look for, so a null at any step leaves missingId
        // pointing at that step. A layout lacking only the RecyclerView therefore reports
        // 2131297591.
        int missingId = 2131297318;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297318);
        if (textView != null) {
            missingId = 2131297320;
            View headerView = ViewBindings.findChildViewById(view, 2131297320);
            if (headerView != null) {
                // The header view is wrapped in its own binding before the remaining lookups.
                // missingId is not changed for this call, so the message below only reports IDs
                // looked up in this method.
                WindowSelectPhotosBinding bind = WindowSelectPhotosBinding.bind(headerView);
                missingId = 2131297455;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297455);
                if (linearLayout != null) {
                    missingId = 2131297591;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297591);
                    if (recyclerView != null) {
                        missingId = 2131297869;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131297869);
                        if (textView2 != null) {
                            // The cast requires the layout root to be a RelativeLayout. Otherwise
                            // a ClassCastException is thrown instead of the missing-view
                            // exception.
                            return new FragmentTabAlbumBinding((RelativeLayout) view, textView, bind, linearLayout, recyclerView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static FragmentTabAlbumBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentTabAlbumBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the RelativeLayout root itself reaches bind. attachToParent true
        // needs a non-null viewGroup for addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_tab_album, viewGroup, false);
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
