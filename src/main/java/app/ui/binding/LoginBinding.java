/*
 * Holds typed references to the login screen's views, built from the activity_login layout. The
 * inflate overloads inflate the layout and hand its root to bind. bind finds nine required
 * children in a fixed order beneath a ConstraintLayout root, then builds the instance. The first
 * child that cannot be found stops the lookup, and bind throws an error naming that ID. The fields
 * then stay fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.login.view.GetSmsCaptchaButton;
import com.selsarix.link.module.views.DeletableEditText;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A custom button type, so the layout element behind btGetSmsCaptcha must be this class or a
   * subclass for the typed lookup to succeed.
   */
  @NonNull
  public final GetSmsCaptchaButton getSmsCaptchaButton;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final DeletableEditText phoneNumberInput;

  @NonNull
  public final EditText smsCodeInput;

  @NonNull
  public final ImageView qqLoginIcon;

  @NonNull
  public final TextView agreementTip;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView wxLoginIcon;

  /**
   * Parameter names follow the layout IDs while the fields carry other names. For example,
   * cbAgreement goes into agreementCheckBox and etSmsCapture into smsCodeInput, so the argument
   * order in bind must match this mapping.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull GetSmsCaptchaButton getSmsCaptchaButton, @NonNull CheckBox cbAgreement,
      @NonNull DeletableEditText etPhoneNum, @NonNull EditText etSmsCapture,
      @NonNull ImageView qqLogin, @NonNull TextView tvAgreementTip,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull ImageView wxLogin) {
    this.rootView = rootView;
    this.getSmsCaptchaButton = getSmsCaptchaButton;
    this.agreementCheckBox = cbAgreement;
    this.phoneNumberInput = etPhoneNum;
    this.smsCodeInput = etSmsCapture;
    this.qqLoginIcon = qqLogin;
    this.agreementTip = tvAgreementTip;
    this.subtitle = tvSubTitle;
    this.title = tvTitle;
    this.wxLoginIcon = wxLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the inflated root rather than the parent;
    // the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Callers passing true must also pass a non-null parent, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // names the view that was not found.
    missingId: {
      id = R.id.btGetSmsCaptcha;
      // The found view is cast to the declared type when it is assigned, so a layout element of a
      // different class fails here rather than at first use.
      GetSmsCaptchaButton getSmsCaptchaButton = ViewBindings.findChildViewById(rootView, id);
      if (getSmsCaptchaButton == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etPhoneNum;
      DeletableEditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.etSmsCapture;
      EditText etSmsCapture = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCapture == null) {
        break missingId;
      }

      id = R.id.qqLogin;
      ImageView qqLogin = ViewBindings.findChildViewById(rootView, id);
      if (qqLogin == null) {
        break missingId;
      }

      id = R.id.tvAgreementTip;
      TextView tvAgreementTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTip == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wxLogin;
      ImageView wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to hold.
      return new LoginBinding((ConstraintLayout) rootView, getSmsCaptchaButton, cbAgreement,
          etPhoneNum, etSmsCapture, qqLogin, tvAgreementTip, tvSubTitle, tvTitle, wxLogin);
    }
    // Example: with every view present except tvTitle, seven lookups succeed, the eighth breaks
    // out, and the message names R.id.tvTitle's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
