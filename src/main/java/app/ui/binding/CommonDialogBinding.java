/*
 * Binds a dialog layout made of title, message, positive and negative TextViews and a plain
 * separator View, under a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * resolves the five children by id before it creates the binding, so every field is set. A missing
 * child makes bind throw a NullPointerException that carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is typed only as View, so any view class with this id satisfies the lookup, unlike
   * the TextView fields.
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

  public CommonDialogBinding(@NonNull LinearLayout rootView, @NonNull View separator,
      @NonNull TextView txtMessage, @NonNull TextView txtNegative, @NonNull TextView txtPositive,
      @NonNull TextView txtTitle) {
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
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow alphabetical id order starting with separator. For example, if separator and
    // txtTitle are both missing, the message names only separator.
    missingId: {
      id = R.id.separator;
      // findChildViewById checks the root's children and returns null when the id is absent. A
      // view of the wrong class for a TextView field throws ClassCastException at the assignment.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtMessage;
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

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new CommonDialogBinding((LinearLayout) rootView, separator, txtMessage, txtNegative,
          txtPositive, txtTitle);
    }
    // Reached only through a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
