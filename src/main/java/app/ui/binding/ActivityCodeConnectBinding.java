/*
 * Holds typed references to the views of the activity_code_connect layout plus a bindable
 * CodeConnectViewModel, and offers static factories that either inflate that layout or wrap a view
 * already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_code_connect. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The class
 * is abstract: the instance those calls return is a concrete subclass that implements
 * setViewModel, and the view fields are filled once, through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.selsarix.link.R;
import com.selsarix.link.module.connect.CodeConnectViewModel;
import com.selsarix.link.module.views.CommonTitleBar;
import com.selsarix.link.module.views.PartClickableTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityCodeConnectBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final PartClickableTextView clickableText;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Last view model handed to the binding; getViewModel returns this field as it stands, so it is
   * null until something assigns it.
   */
  @Bindable
  public CodeConnectViewModel mViewModel;

  /**
   * Receives views that have already been located. The view parameters come in a different order
   * than the fields are declared, so callers must pass them in the order listed here.
   */
  public ActivityCodeConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, TextView titleText, View divider,
      ProgressBar progressBar, PartClickableTextView clickableText,
      CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.titleText = titleText;
    this.divider = divider;
    this.progressBar = progressBar;
    this.clickableText = clickableText;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable CodeConnectViewModel viewModel);

  @Nullable
  public CodeConnectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCodeConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCodeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCodeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCodeConnectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_code_connect, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCodeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCodeConnectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_code_connect, null, false, component);
  }

  public static ActivityCodeConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCodeConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_code_connect instead of inflating a new one. The
    // cast holds only when the view came from that layout.
    return (ActivityCodeConnectBinding)ViewDataBinding.bind(component, view, R.layout.activity_code_connect);
  }
}
