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

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the seven views of activity_bind_mobile. bind() constructs it only after every lookup has
 * returned non-null, so fields built that way are never null.
 */
public final class ActivityBindMobileBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final GetSmsCaptchaButton btGetSmsCaptcha;

  @o0_2
  public final DeletableEditText etPhoneNum;

  @o0_2
  public final EditText etSmsCapture;

  @o0_2
  public final TextView tvBind;

  @o0_2
  public final TextView tvSubTitle;

  @o0_2
  public final TextView tvTitle;

  public ActivityBindMobileBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 GetSmsCaptchaButton btGetSmsCaptcha, @o0_2 DeletableEditText etPhoneNum,
      @o0_2 EditText etSmsCapture, @o0_2 TextView tvBind, @o0_2 TextView tvSubTitle,
      @o0_2 TextView tvTitle) {
    this.rootView = rootView;
    this.btGetSmsCaptcha = btGetSmsCaptcha;
    this.etPhoneNum = etPhoneNum;
    this.etSmsCapture = etSmsCapture;
    this.tvBind = tvBind;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static ActivityBindMobileBinding inflate(@o0_2 LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityBindMobileBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. That way the parent only supplies layout params, and
    // inflate returns the layout root rather than the parent. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityBindMobileBinding bind(@o0_2 View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id of the lookup that just ran, so a break reports the view that failed.
    // If several views are missing, only the first in this order is named.
    missingId: {
      id = R.id.btGetSmsCaptcha;
      GetSmsCaptchaButton btGetSmsCaptcha = (GetSmsCaptchaButton) d_2.a(rootView, id);
      if (btGetSmsCaptcha == null) {
        break missingId;
      }

      id = R.id.etPhoneNum;
      DeletableEditText etPhoneNum = (DeletableEditText) d_2.a(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.etSmsCapture;
      EditText etSmsCapture = (EditText) d_2.a(rootView, id);
      if (etSmsCapture == null) {
        break missingId;
      }

      id = R.id.tvBind;
      TextView tvBind = (TextView) d_2.a(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) d_2.a(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityBindMobileBinding((ConstraintLayout) rootView, btGetSmsCaptcha,
          etPhoneNum, etSmsCapture, tvBind, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
