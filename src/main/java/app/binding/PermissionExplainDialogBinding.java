/*
 * Binds the permission-reason dialog layout: a LinearLayout root with a title and a message text
 * view. inflate builds the tree and bind resolves both texts, throwing a NullPointerException
 * naming the first one missing.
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

/**
 * 权限申请理由弹框
 */
public final class PermissionExplainDialogBinding implements ViewBinding {
  /** 权限申请理由弹框 */
  @NonNull
  public final LinearLayout root;

  /** 权限申请理由弹框 */
  @NonNull
  public final TextView txtMessage;

  /** 权限申请理由弹框 */
  @NonNull
  public final TextView txtTitle;

  public PermissionExplainDialogBinding(@NonNull LinearLayout root, @NonNull TextView txtMessage,
      @NonNull TextView txtTitle) {
    this.root = root;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionExplainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionExplainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind receives this layout's root. Attaching happens afterwards
    // only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_videocall_permission_explain_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionExplainDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids use camel-case names, so the field names match them directly, and an error
      // message ends in id/txtMessage or id/txtTitle.
      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Both texts were found. rootView must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new PermissionExplainDialogBinding((LinearLayout) rootView, txtMessage, txtTitle);
    }
    // Reports txtMessage if both views are absent, because it is looked up first and the search
    // stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
