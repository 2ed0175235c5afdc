/*
 * Binds the input dialog layout: a FrameLayout root with an EditText and a send ImageView. inflate
 * builds the layout and calls bind. bind finds the EditText and the send icon by ID and reuses the
 * root as container, so container and rootView always refer to the same FrameLayout. A missing
 * child ends bind with a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selsarix.link.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView sendMsg;

  /**
   * The parameter order is rootView, editText, container, sendMsg, which differs from the field
   * order. Callers must pass the EditText second.
   */
  public InputDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editText, @NonNull FrameLayout container,
      @NonNull ImageView sendMsg) {
    this.rootView = rootView;
    this.container = container;
    this.editText = editText;
    this.sendMsg = sendMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. With attachToParent true, the given parent must be non-null for
    // addView to succeed.
    View root = inflater.inflate(R.layout.activity_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Taken from the root by a cast, so it has no lookup and cannot trigger the missing-view
      // path.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.send_msg;
      ImageView sendMsg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      return new InputDialogBinding((FrameLayout) rootView, editText, container, sendMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
