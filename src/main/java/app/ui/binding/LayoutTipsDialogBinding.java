/*
 * Holds typed references to the layout_tips_dialog views: title, icon, message, confirm text and a
 * LinearLayoutCompat of buttons. The class is abstract and declares no bindable variables. The
 * concrete instance comes from ViewDataBinding.inflateInternal or ViewDataBinding.bind, which
 * every factory overload reaches with R.layout.layout_tips_dialog. Overloads without a component
 * argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LayoutTipsDialogBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView messageText;

  /**
   * The view parameters arrive in a different order than the fields are declared, so each one is
   * assigned by name. Swapping two TextView arguments would still compile but bind the wrong
   * views.
   */
  public LayoutTipsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, AppCompatImageView iconImage, TextView confirmText,
      TextView messageText, LinearLayoutCompat buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.buttonLayout = buttonLayout;
  }

  @NonNull
  public static LayoutTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutTipsDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_tips_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root has no container layout params until the
    // caller adds it somewhere.
    return (LayoutTipsDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_tips_dialog, null, false, component);
  }

  /**
   * Non-deprecated entry point; it always passes DataBindingUtil.getDefaultComponent() as the component.
   */
  public static LayoutTipsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTipsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_tips_dialog, so that the binding
    // looked up is of this type.
    return (LayoutTipsDialogBinding)ViewDataBinding.bind(component, view, R.layout.layout_tips_dialog);
  }
}
