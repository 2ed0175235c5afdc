package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

/**
 * Binding for activity_start_guard. Both the button and the title bar must be present.
 */
public final class StartGuardBinding implements w3.c_2 {
  @j.o0_2
  public final ConstraintLayout rootView;

  @j.o0_2
  public final TextView startGuardBtn;

  @j.o0_2
  public final CommonTitleBar titleBar;

  public StartGuardBinding(@j.o0_2 ConstraintLayout rootView,
      @j.o0_2 TextView startGuardBtn, @j.o0_2 CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.startGuardBtn = startGuardBtn;
    this.titleBar = titleBar;
  }

  @Override
  @j.o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @j.o0_2
  public static StartGuardBinding inflate(@j.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j.o0_2
  public static StartGuardBinding inflate(@j.o0_2 LayoutInflater inflater,
      @j.q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_start_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j.o0_2
  public static StartGuardBinding bind(@j.o0_2 View rootView) {
    int id;
    // After a null lookup, id keeps that lookup's ID, so the exception names the first absent
    // view.
    missingId: {
      id = R.id_2.start_guard_btn;
      TextView startGuardBtn = (TextView) w3.d_2.a(rootView, id);
      if (startGuardBtn == null) {
        break missingId;
      }

      id = R.id_2.title_bar;
      CommonTitleBar titleBar = (CommonTitleBar) w3.d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new StartGuardBinding((ConstraintLayout) rootView, startGuardBtn, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
