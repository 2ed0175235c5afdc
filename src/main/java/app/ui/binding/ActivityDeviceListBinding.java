/*
 * Holds typed references to the views of the activity_device_list layout, plus a slot for a
 * DeviceListViewModel, as an abstract data-binding base. Callers get an instance through the
 * static inflate or bind methods. Each of these ends in ViewDataBinding with the
 * activity_device_list layout id, using DataBindingUtil's default component unless one is passed
 * in. The concrete subclass supplies setViewModel, which is the entry point for handing a model to
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;
import com.selsarix.link.home.viewmodel.DeviceListViewModel;
import com.selsarix.link.module.views.CommonTitleBar;
import com.selsarix.link.module.views.DragConnectView;
import com.selsarix.link.module.views.PartClickableTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final DragConnectView dragConnectView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final PartClickableTextView firstClickableText;

  @NonNull
  public final PartClickableTextView secondClickableText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatButton thirdButton;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * getViewModel returns this field as it stands, so it reads null until something assigns a
   * model.
   */
  @Bindable
  public DeviceListViewModel mViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding. The rest are stored unchanged, so
   * each public field is exactly the view passed in that position.
   */
  public ActivityDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatButton firstButton, AppCompatButton secondButton,
      DragConnectView dragConnectView, LinearLayoutCompat linearLayout,
      PartClickableTextView firstClickableText, PartClickableTextView secondClickableText,
      TextView textView, AppCompatButton thirdButton, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.dragConnectView = dragConnectView;
    this.linearLayout = linearLayout;
    this.firstClickableText = firstClickableText;
    this.secondClickableText = secondClickableText;
    this.textView = textView;
    this.thirdButton = thirdButton;
    this.titleBar = titleBar;
  }

  /**
   * Left to the concrete subclass, which decides how the model is stored and applied. The
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable DeviceListViewModel viewModel);

  @Nullable
  public DeviceListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that picks the default component and ends at inflateInternal with no parent and
    // attachToRoot false, so the returned root view is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the layout be inflated against it. With attachToRoot true, the new
    // view is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads end either here or at the parent-less variant below. Both use
    // the same layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_list, null, false, component);
  }

  public static ActivityDeviceListBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of creating a new one. It
    // uses the default component, like the inflate shortcuts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general ViewDataBinding for the layout id, so it is cast down
    // to this class here.
    return (ActivityDeviceListBinding)ViewDataBinding.bind(component, view, R.layout.activity_device_list);
  }
}
