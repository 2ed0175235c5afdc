package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds five child views of delete_dialog_layout under a ConstraintLayout root. bind fails if any
 * of them is absent.
 */
public final class DeleteDialogLayoutBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final TextView cancelText;

  @o0_2
  public final TextView actionText;

  @o0_2
  public final AppCompatImageView icon;

  @o0_2
  public final TextView contentText;

  @o0_2
  public final TextView titleText;

  public DeleteDialogLayoutBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 TextView cancelText, @o0_2 TextView actionText, @o0_2 AppCompatImageView icon,
      @o0_2 TextView contentText, @o0_2 TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.actionText = actionText;
    this.icon = icon;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static DeleteDialogLayoutBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static DeleteDialogLayoutBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. parent is required only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.delete_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static DeleteDialogLayoutBinding bind(@o0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The ID is spelled cancle_tv while the field is cancelText. Renaming either side must keep
      // them matched.
      id = R.id.cancle_tv;
      TextView cancelText = d_2.a(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // okay_tv maps to actionText and tip_text maps to contentText. Field names differ from their
      // ID names.
      id = R.id.okay_tv;
      TextView actionText = d_2.a(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = d_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView contentText = d_2.a(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DeleteDialogLayoutBinding((ConstraintLayout) rootView, cancelText, actionText, icon,
          contentText, titleText);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
