package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.m_2;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;

/**
 * Abstract. Instances come back from ViewDataBinding.y0 or r with dialog_confirm_tips rather than
 * from a local lookup chain, so no missing-view check happens in this class. Fields are set only
 * after the super call.
 */
public abstract class DialogConfirmTipsBinding extends ViewDataBinding {
  @o0_2
  public final AppCompatButton confirmButton;

  @o0_2
  public final ConstraintLayout rootLayout;

  @o0_2
  public final AppCompatButton cancelButton;

  @o0_2
  public final AppCompatTextView messageText;

  public DialogConfirmTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, ConstraintLayout rootLayout, AppCompatButton cancelButton,
      AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
  }

  @o0_2
  public static DialogConfirmTipsBinding inflate(@o0_2 LayoutInflater inflater) {
    // Goes through the (inflater, component) overload, which uses a null root and attachToRoot
    // false.
    return inflate(inflater, m_2.i());
  }

  @o0_2
  public static DialogConfirmTipsBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads always pass m_2.i() as the component. Only the deprecated ones let
    // the caller choose it, including null.
    return inflate(inflater, root, attachToRoot, m_2.i());
  }

  @o0_2
  @Deprecated
  public static DialogConfirmTipsBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object component) {
    return ViewDataBinding.<DialogConfirmTipsBinding>y0(inflater, R.layout.dialog_confirm_tips, root, attachToRoot, component);
  }

  @o0_2
  @Deprecated
  public static DialogConfirmTipsBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object component) {
    return ViewDataBinding.<DialogConfirmTipsBinding>y0(inflater, R.layout.dialog_confirm_tips, null, false, component);
  }

  public static DialogConfirmTipsBinding bind(@o0_2 View view) {
    return bind(view, m_2.i());
  }

  @Deprecated
  public static DialogConfirmTipsBinding bind(@o0_2 View view, @q0_2 Object component) {
    return ViewDataBinding.<DialogConfirmTipsBinding>r(component, view, R.layout.dialog_confirm_tips);
  }
}
