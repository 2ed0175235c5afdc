/*
 * Binds the offline dialog layout. inflate builds the view tree, and bind fetches titleTip, icon,
 * message and title beneath the root, throwing a NullPointerException that names the first id not
 * found. content is not looked up: it is the root view cast to ConstraintLayout, so rootView and
 * content are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import butterknife.R;

/**
 * Views of device_offline_dialog_layout. The imported R is butterknife.R, so icon and title use
 * ids from that class. The layout, titleTip and message name com.selsarix.link.R in full.
 */
public final class DeviceOfflineDialogBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView titleTip;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final ConstraintLayout content;

  @NonNull public final TextView message;

  @NonNull public final TextView title;

  public DeviceOfflineDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTip,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout content,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.titleTip = titleTip;
    this.icon = icon;
    this.content = content;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOfflineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOfflineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching happens through
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.selsarix.link.R.layout.device_offline_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOfflineDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run titleTip, icon, message, title. id keeps the last one tried, so the exception
    // message names the first view that is missing.
    missingId: {
      id = com.selsarix.link.R.id.titleTip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      // This id comes from butterknife.R, not com.selsarix.link.R.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // content aliases the root itself, so no lookup can fail for it. Changes made through either
      // field act on the same view.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = com.selsarix.link.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DeviceOfflineDialogBinding((ConstraintLayout) rootView, titleTip, icon, content,
          message, title);
    }
    // getResourceName turns the numeric id back into its resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
