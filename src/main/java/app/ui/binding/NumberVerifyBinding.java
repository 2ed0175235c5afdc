/*
 * Declares the data-binding holder for the layout_number_verify layout, exposing a code input
 * field and its container. Every static inflate and bind overload passes the layout ID and a
 * binding component, either an explicit one or DataBindingUtil's default, to ViewDataBinding.
 * ViewDataBinding then returns an instance of this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selsarix.link.R;

/**
 * Abstract, so instances come from the ViewDataBinding calls below, which return a concrete
 * subclass that is cast to this type.
 */
public abstract class NumberVerifyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * _localFieldCount is passed to the superclass, which uses it for its per-binding field
   * tracking.
   */
  public NumberVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText codeInput, LinearLayoutCompat container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.container = container;
  }

  @NonNull
  public static NumberVerifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, the same as the other non-deprecated overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NumberVerifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NumberVerifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // ViewDataBinding handles attaching to the parent itself, unlike the view-binding classes that
    // inflate detached and attach afterwards.
    return (NumberVerifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_number_verify, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static NumberVerifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (NumberVerifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_number_verify, null, false, component);
  }

  public static NumberVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NumberVerifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view to layout_number_verify; the result is cast to this type.
    return (NumberVerifyBinding)ViewDataBinding.bind(component, view, R.layout.layout_number_verify);
  }
}
