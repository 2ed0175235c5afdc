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

/**
 * Binds a dialog layout with a confirm text view and a content text view on a ConstraintLayout
 * root. inflate creates the tree and delegates to bind. bind looks up both children by ID and
 * throws naming the first missing one.
 */
public final class ErrorNumberDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView content;

  public ErrorNumberDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmTv,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means default layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only contributes layout params, and the branch below
    // adds the root when asked.
    View root = inflater.inflate(R.layout.error_number_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNumberDialogBinding bind(@NonNull View rootView) {
    // Holds the ID last searched. If confirm_tv is present but content is not, the message names
    // content.
    int id;
    missingId: {
      id = R.id.confirm_tv;
      // A view with this ID that is not a TextView throws ClassCastException at this generic
      // assignment.
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other top element fails this cast after both
      // children were found.
      return new ErrorNumberDialogBinding((ConstraintLayout) rootView, confirmTv, content);
    }
    // Gives the package:type/name form of the failed ID for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
