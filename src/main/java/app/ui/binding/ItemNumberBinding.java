/*
 * Defines the data-binding type for the item_number layout: a bindable number string plus factory
 * methods. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_number. bind uses the base class's bind with the same layout. Both cast the result
 * to this type. Overloads without a component pass DataBindingUtil.getDefaultComponent(), and any
 * concrete subclass must implement setNumber.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;

public abstract class ItemNumberBinding extends ViewDataBinding {
  @Bindable
  public String number;

  /**
   * _localFieldCount tells the base class how many observable local fields the layout registers.
   */
  public ItemNumberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  @Nullable
  public String getNumber() {
    return number;
  }
  public abstract void setNumber(@Nullable String number);

  @NonNull
  public static ItemNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (ItemNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_number, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_number, null, false, component);
  }

  /**
   * Uses the default component set through DataBindingUtil, which is null if none was set.
   */
  public static ItemNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNumberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNumberBinding)bind(component, view, R.layout.item_number);
  }

}
