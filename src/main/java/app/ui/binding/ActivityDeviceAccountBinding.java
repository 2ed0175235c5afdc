/*
 * Exposes the views and view model of the activity_device_account layout as a data binding object.
 * The static inflate overloads create the view tree from that layout and bind it in one step,
 * while bind attaches to a view that is already inflated. Overloads without a component argument
 * fill in DataBindingUtil's default component. The three view fields are set once in the
 * constructor. mViewModel is the bindable state that getViewModel reads back, and setting it is
 * left to a concrete subclass through the abstract setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;
import com.selsarix.link.home.viewmodel.DeviceAccountViewModel;
import com.selsarix.link.module.views.CommonTitleBar;
import com.selsarix.link.module.views.PartClickableTextView;

public abstract class ActivityDeviceAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final PartClickableTextView clickableText;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Starts as null, and getViewModel returns it as is, so callers must handle a binding whose view
   * model has not been set yet.
   */
  @Bindable
  public DeviceAccountViewModel mViewModel;

  public ActivityDeviceAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, PartClickableTextView clickableText, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.clickableText = clickableText;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable DeviceAccountViewModel viewModel);

  @Nullable
  public DeviceAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeviceAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes here, root and attachToRoot go straight through to
    // inflateInternal, so attachment is part of inflation itself rather than a separate addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_account, root,
        attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root is detached and the caller must add it to
    // a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_account, null,
        false, component);
  }

  public static ActivityDeviceAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind looks up the binder for activity_device_account, the same layout
    // the inflate overloads use.
    return (ActivityDeviceAccountBinding)ViewDataBinding.bind(component, view, R.layout.activity_device_account);
  }
}
