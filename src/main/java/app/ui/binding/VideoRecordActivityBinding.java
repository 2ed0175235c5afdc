/*
 * Wraps the activity_video_record layout in a holder for a ConstraintLayout screen. The screen has
 * a title bar, a SmartRefreshLayout around a RecyclerView, and an empty-state icon, text and
 * Group. inflate creates the tree and passes it to bind. bind locates six children in a fixed
 * order and builds the holder only when all are present. Otherwise it throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoRecordActivityBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final TextView emptyText;
    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
     * one field can show or hide several views together.
     */
    @NonNull public final Group emptyGroup;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final CommonTitleBar titleBar;

    public VideoRecordActivityBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconView,
                                       @NonNull TextView emptyText, @NonNull Group emptyGroup,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonTitleBar titleBar) {
        this.root = root;
        this.iconView = iconView;
        this.emptyText = emptyText;
        this.emptyGroup = emptyGroup;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull @Override public ConstraintLayout getRoot() { return root; }

    @NonNull public static VideoRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static VideoRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but not attached. The next line attaches the
        // root only on request.
        View root = inflater.inflate(R.layout.activity_video_record, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run in this order: empty_iv, empty_tv, empty_view, record_recycler_view,
     * smart_refresh_layout, title_bar. id advances before each lookup. For example, if the refresh
     * layout is absent, id is R.id.smart_refresh_layout when control reaches the throw, and
     * title_bar is never searched.
     */
    @NonNull public static VideoRecordActivityBinding bind(@NonNull View rootView) {
        int id = R.id.empty_iv;
        // The generic lookup takes the variable's declared type. A view of another type fails with
        // ClassCastException at this assignment, not with the missing-view message.
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) { id = R.id.empty_tv; TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText != null) { id = R.id.empty_view; Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
        if (emptyGroup != null) { id = R.id.record_recycler_view; RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) { id = R.id.smart_refresh_layout; SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout != null) { id = R.id.title_bar; CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
        // The constructor runs only in the innermost block, where all six children are non-null.
        // The root cast to ConstraintLayout is the last check that can fail.
        if (titleBar != null) { return new VideoRecordActivityBinding((ConstraintLayout) rootView, iconView, emptyText, emptyGroup, recyclerView, refreshLayout, titleBar); } } } } } }
        // getResourceName expands the failing id into its package:type/entry form for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
