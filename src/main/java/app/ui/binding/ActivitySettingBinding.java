/*
 * Exposes the setting screen's two included setting rows, its title bar and a bindable
 * SettingsActions model as typed fields, through the data binding ViewDataBinding base. Every
 * static bind and inflate entry point ends in ViewDataBinding with R.layout.activity_setting.
 * Where the caller gives no component, DataBindingUtil's default component is filled in.
 */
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * firstItem and secondItem are nested bindings of the same SettingItemBinding type, so each
     * row's views are reached through its own binding rather than directly from here.
     */
    @NonNull
    public final SettingItemBinding firstItem;

    @NonNull
    public final SettingItemBinding secondItem;

    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * Null until the concrete subclass's setViewModel stores a SettingsActions. getViewModel
     * returns this field as is.
     */
    @Bindable
    public SettingsActions viewModel;

    /**
     * The two SettingItemBinding arguments are assigned by position, the first to firstItem and
     * the second to secondItem, so swapping them at the call site swaps the rows.
     */
    public ActivitySettingBinding(Object obj, View view, int localFieldCount, SettingItemBinding settingItemBinding, SettingItemBinding settingItemBinding2, CommonTitleBar commonTitleBar) {
        super(obj, view, localFieldCount);
        this.firstItem = settingItemBinding;
        this.secondItem = settingItemBinding2;
        this.titleBar = commonTitleBar;
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SettingsActions getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable SettingsActions settingsActions);

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ActivitySettingBinding) ViewDataBinding.bind(obj, view, R.layout.activity_setting);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Passing null and false builds the view detached. The obj argument becomes the data
        // binding component used for the layout's bindings.
        return (ActivitySettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_setting, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ActivitySettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_setting, viewGroup, attachToParent, obj);
    }
}
