/*
 * Declares the data-binding class for item_setting. It holds the divider, icon, trailing icon and
 * label views plus two bindable values, icon and title. The setters are abstract and the getters
 * just return mIcon and mTitle, so values set through the concrete subclass that inflate or bind
 * returns are read back from these fields. Every inflate and bind overload passes
 * R.layout.item_setting to ViewDataBinding, using the default binding component unless one is
 * given.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;

public abstract class SettingItemBinding extends ViewDataBinding {
  @NonNull public final View divider;
  @NonNull public final ImageView iconView;
  @NonNull public final AppCompatImageView trailingIcon;
  @NonNull public final TextView label;
  @Bindable public Drawable mIcon;
  @Bindable public String mTitle;

  public SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView iconView, AppCompatImageView trailingIcon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconView = iconView;
    this.trailingIcon = trailingIcon;
    this.label = label;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_setting and returns its binding. Here attachToRoot goes to the
    // inflater itself, unlike the ViewBinding classes, which attach by addView.
    return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.item_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.item_setting, null, false, component);
  }

  public static SettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_setting. The layout id passed here tells
    // ViewDataBinding which binding to create for it.
    return (SettingItemBinding)bind(component, view, R.layout.item_setting);
  }
}
