/*
 * Binds one device entry layout: a ConstraintLayout root with an icon and name, time and delete
 * text views. inflate builds the tree and bind resolves the four views in a fixed order, throwing
 * a NullPointerException that names the first missing one.
 */
package app.binding;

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

import com.wellaren.videocall.R;

/**
 * 用户设备布局
 */
public final class UserDeviceBinding implements ViewBinding {
  /**
   * The entry's top view, the same object that was passed to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  /** 用户设备：删除 */
  @NonNull
  public final TextView delete;

  /**
   * Typed as AppCompatImageView, so the view with id icon must be that class or a subclass of it.
   * Otherwise the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView icon;

  /** 用户设备 */
  @NonNull
  public final TextView name;

  /** 用户设备 */
  @NonNull
  public final TextView time;

  public UserDeviceBinding(@NonNull ConstraintLayout root, @NonNull TextView delete,
      @NonNull AppCompatImageView icon, @NonNull TextView name, @NonNull TextView time) {
    this.root = root;
    this.delete = delete;
    this.icon = icon;
    this.name = name;
    this.time = time;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root's layout_ attributes become LayoutParams for that parent. Attach
    // stays false here, so bind receives this root.
    View root = inflater.inflate(R.layout.user_device_layout, parent, false);
    // Adds the root only on request, and parent must then be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // All four lookups succeeded. rootView must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new UserDeviceBinding((ConstraintLayout) rootView, delete, icon, name, time);
    }
    // If delete exists but icon does not, id equals R.id.icon and the message ends in id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
