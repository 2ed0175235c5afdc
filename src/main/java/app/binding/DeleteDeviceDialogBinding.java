/*
 * Binds the device-deletion prompt's layout to a ConstraintLayout root and five text views. An
 * inflate method builds the tree and passes its root to bind; bind resolves each view by id and
 * throws if any is absent.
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

/**
 * 删除设备的提示弹框
 */
public final class DeleteDeviceDialogBinding implements ViewBinding {
  /**
   * The layout's top view, the same object passed to bind, and the value returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  /** 删除设备 */
  @NonNull
  public final TextView cancelTv;

  /** 删除设备 */
  @NonNull
  public final TextView confirmTv;

  /** 删除设备：文本提示 */
  @NonNull
  public final TextView content;

  /** 删除设备 */
  @NonNull
  public final TextView deleteDesc;

  /** 删除设备 */
  @NonNull
  public final TextView title;

  public DeleteDeviceDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull TextView content, @NonNull TextView deleteDesc,
      @NonNull TextView title) {
    this.root = root;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.content = content;
    this.deleteDesc = deleteDesc;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeleteDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind receives this layout's root. Attaching happens on
    // the next line if requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.delete_device_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDeviceDialogBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a break occurs it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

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

      id = R.id.delete_desc;
      TextView deleteDesc = ViewBindings.findChildViewById(rootView, id);
      if (deleteDesc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. rootView must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new DeleteDeviceDialogBinding((ConstraintLayout) rootView, cancelTv, confirmTv,
          content, deleteDesc, title);
    }
    // If cancel_tv is found but confirm_tv is missing, id is R.id.confirm_tv here and the message
    // ends in id/confirm_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
