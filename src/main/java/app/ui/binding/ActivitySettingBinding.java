package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

import app.viewmodel.hilt.SettingsActions;
import j.o0_2;
import j.q0_2;

/**
 * Data-binding holder for activity_setting. firstItem and secondItem are nested bindings of the
 * same SettingItemBinding type, one per included row.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @o0_2
    public final SettingItemBinding firstItem;

    @o0_2
    public final SettingItemBinding secondItem;

    @o0_2
    public final CommonTitleBar titleBar;

    /**
     * Null unless set through setViewModel, which subclasses implement. Expressions in
     * activity_setting must tolerate a missing SettingsActions.
     */
    @Bindable
    public SettingsActions viewModel;

    public ActivitySettingBinding(Object obj, View view, int localFieldCount, SettingItemBinding settingItemBinding, SettingItemBinding settingItemBinding2, CommonTitleBar commonTitleBar) {
        // localFieldCount goes to ViewDataBinding unchanged. It must match the observable fields
        // the subclass tracks.
        super(obj, view, localFieldCount);
        this.firstItem = settingItemBinding;
        this.secondItem = settingItemBinding2;
        this.titleBar = commonTitleBar;
    }

    public static ActivitySettingBinding bind(@o0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @o0_2
    public static ActivitySettingBinding inflate(@o0_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @q0_2
    public SettingsActions getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@q0_2 SettingsActions settingsActions);

    @Deprecated
    public static ActivitySettingBinding bind(@o0_2 View view, @q0_2 Object obj) {
        // The Object is the binding component. The cast holds only for views inflated from
        // activity_setting.
        return (ActivitySettingBinding) ViewDataBinding.bind(obj, view, R.layout.activity_setting);
    }

    @o0_2
    public static ActivitySettingBinding inflate(@o0_2 LayoutInflater layoutInflater, @q0_2 ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @o0_2
    public static ActivitySettingBinding inflate(@o0_2 LayoutInflater layoutInflater, @q0_2 Object obj) {
        // With no parent, the root gets no parent-derived layout params.
        return (ActivitySettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_setting, null, false, obj);
    }

    @Deprecated
    @o0_2
    public static ActivitySettingBinding inflate(@o0_2 LayoutInflater layoutInflater, @q0_2 ViewGroup viewGroup, boolean attachToParent, @q0_2 Object obj) {
        return (ActivitySettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_setting, viewGroup, attachToParent, obj);
    }
}
