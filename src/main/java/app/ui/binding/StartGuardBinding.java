/*
 * Binds the start screen layout: a ConstraintLayout root holding a start button TextView and a
 * CommonTitleBar. inflate inflates the layout and calls bind. bind finds the button and then the
 * title bar by ID, and throws a NullPointerException with the resource name of whichever is
 * missing first. getRoot returns the ConstraintLayout so callers can set it as content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

public final class StartGuardBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView startGuardBtn;

  @androidx.annotation.NonNull
  public final CommonTitleBar titleBar;

  public StartGuardBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView startGuardBtn, @androidx.annotation.NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.startGuardBtn = startGuardBtn;
    this.titleBar = titleBar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static StartGuardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static StartGuardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params. attachToParent then decides whether addView
    // attaches the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static StartGuardBinding bind(@androidx.annotation.NonNull View rootView) {
    // id is assigned before each search, so after a break it holds the failed ID. For example, a
    // missing title bar leaves id at R.id.title_bar for the message.
    int id;
    missingId: {
      id = R.id.start_guard_btn;
      TextView startGuardBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startGuardBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = (CommonTitleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException at this
      // cast.
      return new StartGuardBinding((ConstraintLayout) rootView, startGuardBtn, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
