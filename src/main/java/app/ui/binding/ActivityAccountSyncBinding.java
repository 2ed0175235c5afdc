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

import j.o0_2;
import j.q0_2;

/**
 * Data-binding holder for activity_account_sync. The view fields are fixed at construction, while
 * viewModel can be swapped through setViewModel.
 */
public abstract class ActivityAccountSyncBinding extends ViewDataBinding {

    @o0_2
    public final AppCompatCheckBox agreeCheckBox;

    @o0_2
    public final ShapeableImageView avatar;

    @o0_2
    public final PartClickableTextView clickableText;

    @o0_2
    public final AppCompatImageView icon;

    /**
     * Stays null until set. getViewModel can therefore return null, and layout expressions must
     * allow for it.
     */
    @Bindable
    public AccountSyncViewModel viewModel;

    @o0_2
    public final CommonTitleBar titleBar;

    public ActivityAccountSyncBinding(Object obj, View view, int localFieldCount, PartClickableTextView partClickableTextView, AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView, AppCompatCheckBox appCompatCheckBox, CommonTitleBar commonTitleBar) {
        // localFieldCount is handed to ViewDataBinding unchanged, and the subclass must pass a
        // count that matches its own layout.
        super(obj, view, localFieldCount);
        this.clickableText = partClickableTextView;
        this.icon = appCompatImageView;
        this.avatar = shapeableImageView;
        this.agreeCheckBox = appCompatCheckBox;
        this.titleBar = commonTitleBar;
    }

    public static ActivityAccountSyncBinding bind(@o0_2 View view) {
        // Uses the default component. The deprecated overload takes an explicit one as a plain
        // Object.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @o0_2
    public static ActivityAccountSyncBinding inflate(@o0_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @q0_2
    public AccountSyncViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@q0_2 AccountSyncViewModel accountSyncViewModel);

    @Deprecated
    public static ActivityAccountSyncBinding bind(@o0_2 View view, @q0_2 Object obj) {
        // The cast assumes the view was inflated from activity_account_sync. A root from another
        // layout cannot yield this type.
        return (ActivityAccountSyncBinding) ViewDataBinding.bind(obj, view, R.layout.activity_account_sync);
    }

    @o0_2
    public static ActivityAccountSyncBinding inflate(@o0_2 LayoutInflater layoutInflater, @q0_2 ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @o0_2
    public static ActivityAccountSyncBinding inflate(@o0_2 LayoutInflater layoutInflater, @q0_2 Object obj) {
        // The view is inflated with no parent, so the root's layout_ attributes have no parent to
        // produce layout params from.
        return (ActivityAccountSyncBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_account_sync, null, false, obj);
    }

    @Deprecated
    @o0_2
    public static ActivityAccountSyncBinding inflate(@o0_2 LayoutInflater layoutInflater, @q0_2 ViewGroup viewGroup, boolean attachToParent, @q0_2 Object obj) {
        return (ActivityAccountSyncBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_account_sync, viewGroup, attachToParent, obj);
    }
}
