/*
 * Declares the data-binding base for the activity_device_list2 layout: public view references set
 * once in the constructor, a bindable DeviceListViewModel2 slot, and static factories. Each
 * inflate overload fills in the default binding component when none is given and ends in
 * ViewDataBinding.inflateInternal with that layout. The bind overloads end in ViewDataBinding.bind
 * in the same way. A concrete subclass must implement setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.link.R;
import com.selsarix.link.home.viewmodel.DeviceListViewModel2;
import com.selsarix.link.module.views.CommonTitleBar;
import com.selsarix.link.module.views.PartClickableTextView;

public abstract class BaseDataBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final LinearLayoutCompat layoutContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final PartClickableTextView tvLeft;
    @NonNull
    public final PartClickableTextView tvRight;
    @Bindable
    public DeviceListViewModel2 viewModel;

    public abstract void setViewModel(@Nullable DeviceListViewModel2 viewModel2);

    /**
     * _localFieldCount tells ViewDataBinding how many observable local fields the binding tracks;
     * the view arguments are stored as given, without null checks.
     */
    public BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack2, RecyclerView recyclerView2, PartClickableTextView tvLeft2, PartClickableTextView tvRight2, ProgressBar progressBar2, LinearLayoutCompat layoutContainer2, ConstraintLayout rootLayout2, CommonTitleBar titleBar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack2;
        this.recyclerView = recyclerView2;
        this.tvLeft = tvLeft2;
        this.tvRight = tvRight2;
        this.progressBar = progressBar2;
        this.layoutContainer = layoutContainer2;
        this.rootLayout = rootLayout2;
        this.titleBar = titleBar2;
    }

    @Nullable
    public DeviceListViewModel2 getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static BaseDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaseDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding, and the result is cast to
        // this base type. The layout must therefore be one that data binding maps to a subclass of
        // it. With attachToRoot true, root must be non-null.
        return (BaseDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_list2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BaseDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, but with no parent and no attaching, so the returned root is
        // not yet in any view hierarchy.
        return (BaseDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_list2, null, false, component);
    }

    public static BaseDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating one; the view must be the root of
        // activity_device_list2.
        return (BaseDataBinding) ViewDataBinding.bind(component, view, R.layout.activity_device_list2);
    }
}
