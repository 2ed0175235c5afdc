/*
 * Declares the data-binding type for the confirm-tips dialog, which exposes two buttons, a root
 * ConstraintLayout and a message text view. Concrete instances come from
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind using the dialog_confirm_tips layout id.
 * Each overload ends in one of those two calls, passing either a component supplied by the caller
 * or DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogConfirmTipsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * The class is abstract, so only a subclass calls this. It forwards the component, root and
   * local field count unchanged to ViewDataBinding, then assigns the four views.
   */
  public DialogConfirmTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, ConstraintLayout rootLayout, AppCompatButton cancelButton,
      AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
  }

  @NonNull
  public static DialogConfirmTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, so the result has no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads always pass DataBindingUtil.getDefaultComponent() as the component. Only the deprecated ones let
    // the caller choose it, including null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmTipsBinding>inflateInternal(inflater, R.layout.dialog_confirm_tips, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogConfirmTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout params are not derived from any
    // container.
    return ViewDataBinding.<DialogConfirmTipsBinding>inflateInternal(inflater, R.layout.dialog_confirm_tips, null, false, component);
  }

  public static DialogConfirmTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id: ViewDataBinding.bind chooses the binding class from
    // R.layout.dialog_confirm_tips.
    return (DialogConfirmTipsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_confirm_tips);
  }
}
