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

import j.o0_2;
import j.q0_2;

/**
 * Data-binding class for activity_device_list. A subclass supplies setViewModel, and the view
 * fields are set once by the constructor.
 */
public abstract class ActivityDeviceListBinding extends ViewDataBinding {
  @o0_2
  public final AppCompatImageView imageView;

  @o0_2
  public final AppCompatButton firstButton;

  @o0_2
  public final AppCompatButton secondButton;

  @o0_2
  public final DragConnectView dragConnectView;

  @o0_2
  public final LinearLayoutCompat linearLayout;

  @o0_2
  public final PartClickableTextView firstClickableText;

  @o0_2
  public final PartClickableTextView secondClickableText;

  @o0_2
  public final TextView textView;

  @o0_2
  public final AppCompatButton thirdButton;

  @o0_2
  public final CommonTitleBar titleBar;

  /**
   * Holds whatever was last passed to setViewModel. It is null until then, and getViewModel
   * returns it as is.
   */
  @Bindable
  public DeviceListViewModel mViewModel;

  public ActivityDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatButton firstButton, AppCompatButton secondButton,
      DragConnectView dragConnectView, LinearLayoutCompat linearLayout,
      PartClickableTextView firstClickableText, PartClickableTextView secondClickableText,
      TextView textView, AppCompatButton thirdButton, CommonTitleBar titleBar) {
    // _localFieldCount goes straight to ViewDataBinding and is not used in this class.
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

  public abstract void setViewModel(@q0_2 DeviceListViewModel viewModel);

  @q0_2
  public DeviceListViewModel getViewModel() {
    return mViewModel;
  }

  @o0_2
  public static ActivityDeviceListBinding inflate(@o0_2 LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, as the three-argument overload does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @o0_2
  public static ActivityDeviceListBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both overloads that take a component are deprecated. The other overloads route to them with
   * the default component.
   */
  @o0_2
  @Deprecated
  public static ActivityDeviceListBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_list, root, attachToRoot, component);
  }

  @o0_2
  @Deprecated
  public static ActivityDeviceListBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_list, null, false, component);
  }

  public static ActivityDeviceListBinding bind(@o0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceListBinding bind(@o0_2 View view, @q0_2 Object component) {
    // The layout ID passed is fixed, so the view should be the root inflated from
    // activity_device_list.
    return (ActivityDeviceListBinding)ViewDataBinding.bind(component, view, R.layout.activity_device_list);
  }
}
