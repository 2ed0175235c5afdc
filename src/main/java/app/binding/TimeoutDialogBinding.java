/*
 * Binds the timeout_dialog_layout, a ConstraintLayout root with three required text views found by
 * id. Both inflate overloads lead to bind, which reports the first missing view by name instead of
 * returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;

public final class TimeoutDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  public TimeoutDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmTv, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater use parent only for layout params; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.timeout_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeoutDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run confirm_tv, content, title; if content and title are both missing, only content
    // is named, since id is set before each search.
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three are found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new TimeoutDialogBinding((ConstraintLayout) rootView, confirmTv, content, title);
    }
    // getResourceName gives the package:type/entry name, so the message ends in, e.g., id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
