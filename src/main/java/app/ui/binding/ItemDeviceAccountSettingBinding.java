/*
 * Data-binding base for the device account setting item, exposing a background view, avatar image,
 * logout button and account text, plus a bindable CLDevice variable. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this item's layout
 * id, which builds the concrete subclass that implements setDevice; the overloads without a
 * component use DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;
import com.selsarix.link.cyridex.data.device.CLDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemDeviceAccountSettingBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView accountText;

  @Bindable
  public CLDevice mDevice;

  /**
   * Called by the concrete subclass; the binding component, root and _localFieldCount pass through
   * unchanged to ViewDataBinding.
   */
  public ItemDeviceAccountSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View backgroundView, ImageView avatarImage, Button logoutButton,
      TextView accountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.avatarImage = avatarImage;
    this.logoutButton = logoutButton;
    this.accountText = accountText;
  }

  public abstract void setDevice(@Nullable CLDevice device);

  @Nullable
  public CLDevice getDevice() {
    return mDevice;
  }

  @NonNull
  public static ItemDeviceAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this abstract type; the concrete class is whatever data binding maps
    // to this layout id.
    return (ItemDeviceAccountSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_device_account_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDeviceAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemDeviceAccountSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_device_account_setting, null, false, component);
  }

  public static ItemDeviceAccountSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceAccountSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to pick the binding class, so the view must come
    // from item_device_account_setting.
    return (ItemDeviceAccountSettingBinding)ViewDataBinding.bind(component, view, R.layout.item_device_account_setting);
  }
}
