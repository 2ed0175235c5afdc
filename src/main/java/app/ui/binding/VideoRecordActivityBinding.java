package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import w3.c_2;
import w3.d_2;

/**
 * Views of the video record screen: an empty-state icon, text and Group, the record list inside a
 * SmartRefreshLayout, and a title bar.
 */
public final class VideoRecordActivityBinding implements c_2 {
    @j.o0_2 public final ConstraintLayout root;
    @j.o0_2 public final AppCompatImageView iconView;
    @j.o0_2 public final TextView emptyText;
    @j.o0_2 public final Group emptyGroup;
    @j.o0_2 public final RecyclerView recyclerView;
    @j.o0_2 public final SmartRefreshLayout refreshLayout;
    @j.o0_2 public final CommonTitleBar titleBar;

    public VideoRecordActivityBinding(@j.o0_2 ConstraintLayout root, @j.o0_2 AppCompatImageView iconView,
                                       @j.o0_2 TextView emptyText, @j.o0_2 Group emptyGroup,
                                       @j.o0_2 RecyclerView recyclerView,
                                       @j.o0_2 SmartRefreshLayout refreshLayout, @j.o0_2 CommonTitleBar titleBar) {
        this.root = root;
        this.iconView = iconView;
        this.emptyText = emptyText;
        this.emptyGroup = emptyGroup;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @j.o0_2 @Override public ConstraintLayout a() { return root; }

    @j.o0_2 public static VideoRecordActivityBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Detached inflation: the layout is added to parent only if attachToParent is set, and a null
     * parent then throws at addView.
     */
    @j.o0_2 public static VideoRecordActivityBinding inflate(@j.o0_2 LayoutInflater inflater,
                                                                @j.q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_record, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Six views are required, checked in this order: empty icon, empty text, empty group, list,
     * refresh layout, title bar. id always holds the lookup in progress, so a failure names the
     * first missing view in that order.
     */
    @j.o0_2 public static VideoRecordActivityBinding bind(@j.o0_2 View rootView) {
        int id = R.ViewIds.empty_iv;
        AppCompatImageView iconView = (AppCompatImageView) d_2.a(rootView, id);
        if (iconView != null) { id = R.ViewIds.empty_tv; TextView emptyText = (TextView) d_2.a(rootView, id);
        if (emptyText != null) { id = R.ViewIds.empty_view; Group emptyGroup = (Group) d_2.a(rootView, id);
        if (emptyGroup != null) { id = R.ViewIds.record_recycler_view; RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
        if (recyclerView != null) { id = R.ViewIds.smart_refresh_layout; SmartRefreshLayout refreshLayout = (SmartRefreshLayout) d_2.a(rootView, id);
        if (refreshLayout != null) { id = R.ViewIds.title_bar; CommonTitleBar titleBar = (CommonTitleBar) d_2.a(rootView, id);
        // The root must be a ConstraintLayout for this cast to succeed.
        if (titleBar != null) { return new VideoRecordActivityBinding((ConstraintLayout) rootView, iconView, emptyText, emptyGroup, recyclerView, refreshLayout, titleBar); } } } } } }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
