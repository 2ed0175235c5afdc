package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;
import w3.c_2;
import w3.d_2;

/**
 * Views of the app lock screen: a RecyclerView and a CommonTitleBar inside a LinearLayoutCompat
 * root.
 */
public final class AppLockActivityBinding implements c_2 {
    @j.o0_2 public final LinearLayoutCompat rootView;
    @j.o0_2 public final RecyclerView recyclerView;
    @j.o0_2 public final CommonTitleBar titleBar;

    public AppLockActivityBinding(@j.o0_2 LinearLayoutCompat rootView,
                                   @j.o0_2 RecyclerView recyclerView, @j.o0_2 CommonTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @j.o0_2 @Override public LinearLayoutCompat a() { return rootView; }

    @j.o0_2 public static AppLockActivityBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, so the return value is the layout rather than
     * parent. It is added only when attachToParent is true, which then needs a non-null parent.
     */
    @j.o0_2 public static AppLockActivityBinding inflate(@j.o0_2 LayoutInflater inflater,
                                                            @j.q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_lock, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * When a view is missing, id still holds the failed lookup, so the message names it. The
     * recycler view is checked first.
     */
    @j.o0_2 public static AppLockActivityBinding bind(@j.o0_2 View rootView) {
        int id = R.ViewIds.app_recycler_view;
        RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
        if (recyclerView != null) { id = R.ViewIds.title_bar; CommonTitleBar titleBar = (CommonTitleBar) d_2.a(rootView, id);
        if (titleBar != null) { return new AppLockActivityBinding((LinearLayoutCompat) rootView, recyclerView, titleBar); } }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
