package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;

/**
 * Binding for dialog_install_tips. Cancel and sure are required, and container is the root.
 */
public final class DialogInstallTipsBinding implements w3.c_2 {
  @j.o0_2
  public final ConstraintLayout rootView;

  @j.o0_2
  public final TextView cancel;

  @j.o0_2
  public final ConstraintLayout container;

  @j.o0_2
  public final TextView sure;

  public DialogInstallTipsBinding(@j.o0_2 ConstraintLayout rootView,
      @j.o0_2 TextView cancel, @j.o0_2 ConstraintLayout container,
      @j.o0_2 TextView sure) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.sure = sure;
  }

  @Override
  @j.o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @j.o0_2
  public static DialogInstallTipsBinding inflate(@j.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j.o0_2
  public static DialogInstallTipsBinding inflate(@j.o0_2 LayoutInflater inflater,
      @j.q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root matching layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_install_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j.o0_2
  public static DialogInstallTipsBinding bind(@j.o0_2 View rootView) {
    int id;
    // id holds the last lookup's ID, so the error names the first view that was not found.
    missingId: {
      id = R.id_2.cancel;
      TextView cancel = (TextView) w3.d_2.a(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The container is not looked up; it is the root cast to ConstraintLayout, and both fields
      // hold the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id_2.sure;
      TextView sure = (TextView) w3.d_2.a(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout already throws at the container cast above.
      return new DialogInstallTipsBinding((ConstraintLayout) rootView, cancel, container, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
