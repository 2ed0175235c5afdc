/*
 * Wraps the activity_app_lock layout, whose root is a LinearLayoutCompat holding a RecyclerView
 * and a CommonTitleBar. inflate creates the tree and hands it to bind. bind finds both children by
 * id, in order, and stores them with the root. If either child is absent, the constructor is never
 * reached and an exception names the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppLockActivityBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final CommonTitleBar titleBar;

    public AppLockActivityBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull RecyclerView recyclerView, @NonNull CommonTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull @Override public LinearLayoutCompat getRoot() { return rootView; }

    @NonNull public static AppLockActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static AppLockActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that adding the root to parent happens in exactly one place,
        // the next line.
        View root = inflater.inflate(R.layout.activity_app_lock, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * No explicit casts are written here, because the generic lookup takes the type of the
     * variable it is assigned to. A view of the wrong type therefore fails with ClassCastException
     * at the assignment, not with a null.
     */
    @NonNull public static AppLockActivityBinding bind(@NonNull View rootView) {
        int id = R.id.app_recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) { id = R.id.title_bar; CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
        // The title bar is looked up only after the recycler view is found, so a missing recycler
        // view is always the one reported.
        if (titleBar != null) { return new AppLockActivityBinding((LinearLayoutCompat) rootView, recyclerView, titleBar); } }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
