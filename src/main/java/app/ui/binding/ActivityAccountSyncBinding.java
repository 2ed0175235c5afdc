/*
 * Holds typed references to the views of the account sync screen layout and the
 * AccountSyncViewModel bound to it, on top of the data binding ViewDataBinding base. Callers get
 * an instance from one of the static bind or inflate methods. The non-deprecated overloads fetch
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.activity_account_sync to ViewDataBinding. The concrete subclass that the cast yields
 * supplies setViewModel, and getViewModel reads the shared viewModel field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;
import com.selsarix.link.module.account.viewmodel.AccountSyncViewModel;
import com.selsarix.link.module.views.CommonTitleBar;
import com.selsarix.link.module.views.PartClickableTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityAccountSyncBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox agreeCheckBox;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final PartClickableTextView clickableText;

    @NonNull
    public final AppCompatImageView icon;

    @Bindable
    public AccountSyncViewModel viewModel;

    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * Each widget argument is stored in the final field of the matching type. localFieldCount goes
     * straight to ViewDataBinding, which uses it to size its tracking of observable fields.
     */
    public ActivityAccountSyncBinding(Object obj, View view, int localFieldCount, PartClickableTextView partClickableTextView, AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView, AppCompatCheckBox appCompatCheckBox, CommonTitleBar commonTitleBar) {
        super(obj, view, localFieldCount);
        this.clickableText = partClickableTextView;
        this.icon = appCompatImageView;
        this.avatar = shapeableImageView;
        this.agreeCheckBox = appCompatCheckBox;
        this.titleBar = commonTitleBar;
    }

    public static ActivityAccountSyncBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountSyncBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public AccountSyncViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Abstract here, so the concrete binding decides how the new model reaches the viewModel field
     * and the layout's expressions.
     */
    public abstract void setViewModel(@Nullable AccountSyncViewModel accountSyncViewModel);

    @Deprecated
    public static ActivityAccountSyncBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds because ViewDataBinding.bind resolves the binding class for
        // R.layout.activity_account_sync. obj is passed as the data binding component and may be
        // null.
        return (ActivityAccountSyncBinding) ViewDataBinding.bind(obj, view, R.layout.activity_account_sync);
    }

    @NonNull
    public static ActivityAccountSyncBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAccountSyncBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return (ActivityAccountSyncBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_account_sync, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static ActivityAccountSyncBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ActivityAccountSyncBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_account_sync, viewGroup, attachToParent, obj);
    }
}
