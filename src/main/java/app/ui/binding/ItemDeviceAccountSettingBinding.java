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

import j.o0_2;
import j.q0_2;

/**
 * Abstract data-binding class for item_device_account_setting; setDevice is left for a subclass to
 * implement.
 */
public abstract class ItemDeviceAccountSettingBinding extends ViewDataBinding {
  @o0_2
  public final View backgroundView;

  @o0_2
  public final ImageView avatarImage;

  @o0_2
  public final Button logoutButton;

  @o0_2
  public final TextView accountText;

  /**
   * Observable device for the row. It stays null until it is assigned.
   */
  @Bindable
  public CLDevice mDevice;

  /**
   * _localFieldCount and _bindingComponent are passed through to ViewDataBinding unchanged.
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

  public abstract void setDevice(@q0_2 CLDevice device);

  @q0_2
  public CLDevice getDevice() {
    return mDevice;
  }

  @o0_2
  public static ItemDeviceAccountSettingBinding inflate(@o0_2 LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil; the overloads that take a component are
    // deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @o0_2
  public static ItemDeviceAccountSettingBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @o0_2
  @Deprecated
  public static ItemDeviceAccountSettingBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object component) {
    // The result is cast to this type. A layout id mapped to a different binding class would throw
    // ClassCastException.
    return (ItemDeviceAccountSettingBinding)ViewDataBinding.y0(inflater, R.layout.item_device_account_setting, root, attachToRoot, component);
  }

  @o0_2
  @Deprecated
  public static ItemDeviceAccountSettingBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object component) {
    return (ItemDeviceAccountSettingBinding)ViewDataBinding.y0(inflater, R.layout.item_device_account_setting, null, false, component);
  }

  public static ItemDeviceAccountSettingBinding bind(@o0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceAccountSettingBinding bind(@o0_2 View view, @q0_2 Object component) {
    // Binds an already inflated view; the view must come from item_device_account_setting.
    return (ItemDeviceAccountSettingBinding)ViewDataBinding.bind(component, view, R.layout.item_device_account_setting);
  }
}
