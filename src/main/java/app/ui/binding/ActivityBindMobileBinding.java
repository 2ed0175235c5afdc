/*
 * Holds the bind-mobile layout's inflated view tree and its six named children as final fields, so
 * screen code reaches them without repeated lookups. Both inflate overloads build the tree and
 * pass its root to bind, which resolves each child by id and either returns a fully populated
 * binding or throws, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.selsarix.link.module.login.view.GetSmsCaptchaButton;
import com.selsarix.link.module.views.DeletableEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GetSmsCaptchaButton btGetSmsCaptcha;

  @NonNull
  public final DeletableEditText etPhoneNum;

  @NonNull
  public final EditText etSmsCapture;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ActivityBindMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull GetSmsCaptchaButton btGetSmsCaptcha, @NonNull DeletableEditText etPhoneNum,
      @NonNull EditText etSmsCapture, @NonNull TextView tvBind, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btGetSmsCaptcha = btGetSmsCaptcha;
    this.etPhoneNum = etPhoneNum;
    this.etSmsCapture = etSmsCapture;
    this.tvBind = tvBind;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent LayoutParams to become, so
    // they are dropped; the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply LayoutParams, while the addView below
    // does the attaching; attachToParent true with a null parent therefore fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw, with id still holding the
    // id that was being searched for.
    missingId: {
      id = R.id.btGetSmsCaptcha;
      GetSmsCaptchaButton btGetSmsCaptcha = (GetSmsCaptchaButton) ViewBindings.findChildViewById(rootView, id);
      if (btGetSmsCaptcha == null) {
        break missingId;
      }

      id = R.id.etPhoneNum;
      DeletableEditText etPhoneNum = (DeletableEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.etSmsCapture;
      EditText etSmsCapture = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSmsCapture == null) {
        break missingId;
      }

      id = R.id.tvBind;
      TextView tvBind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException instead.
      return new ActivityBindMobileBinding((ConstraintLayout) rootView, btGetSmsCaptcha,
          etPhoneNum, etSmsCapture, tvBind, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
