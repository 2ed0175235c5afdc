/*
 * Binds a dialog layout on a LinearLayout root holding a separator view and title, message,
 * negative and positive text views. inflate creates the tree from its layout and delegates to
 * bind. bind looks up the five children by ID and throws naming the first one it cannot find. Each
 * field is therefore non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;

public final class PermissionForwardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtNegative;

  @NonNull
  public final TextView txtPositive;

  @NonNull
  public final TextView txtTitle;

  public PermissionForwardBinding(@NonNull LinearLayout rootView,
      @NonNull View separator, @NonNull TextView txtMessage, @NonNull TextView txtNegative,
      @NonNull TextView txtPositive, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.separator = separator;
    this.txtMessage = txtMessage;
    this.txtNegative = txtNegative;
    this.txtPositive = txtPositive;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither sized by a container's layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. The parent only supplies layout params, and the
    // branch below attaches when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_videocall_permission_forward_to_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionForwardBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so a break reports it. If txtNegative is missing, the
    // message names txtNegative and txtPositive and txtTitle are not searched.
    int id;
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      // Unlike separator, these lookups are assigned to TextView, so a view with the ID but of
      // another class throws ClassCastException.
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtNegative;
      TextView txtNegative = ViewBindings.findChildViewById(rootView, id);
      if (txtNegative == null) {
        break missingId;
      }

      id = R.id.txtPositive;
      TextView txtPositive = ViewBindings.findChildViewById(rootView, id);
      if (txtPositive == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children were found.
      return new PermissionForwardBinding((LinearLayout) rootView, separator, txtMessage,
          txtNegative, txtPositive, txtTitle);
    }
    // Produces the package:type/name resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
