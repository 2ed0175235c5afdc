/*
 * Binds the device dialog layout: a ConstraintLayout root with a background view, titles and tips,
 * a delete control, a device list, an icon, and two ConstraintLayout Group helpers. inflate builds
 * the tree and bind resolves all eleven children in a fixed order, stopping at the first missing
 * one. The groups and the RecyclerView are exposed so callers can switch the visible controls and
 * fill the list. Every field is final and non-null once bind returns.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;

/**
 * 设备弹框
 */
public final class VcDeviceDialogBinding implements ViewBinding {
  /**
   * The dialog's top view, the same object cast from rootView in bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed only as View, so whatever widget carries id device_bg satisfies the lookup.
   */
  @NonNull
  public final View deviceBg;

  /** 设备弹框：删除设备 */
  @NonNull
  public final TextView deviceDelete;

  /** 设备弹框 */
  @NonNull
  public final AppCompatImageView deviceDeleteDesc;

  /** 设备弹框：设备列表 */
  @NonNull
  public final RecyclerView deviceRecyclerView;

  /** 设备弹框：提示信息 */
  @NonNull
  public final TextView deviceTip;

  /** 设备弹框：提示标题 */
  @NonNull
  public final TextView deviceTitle;

  /** 有设备时的控件组 */
  @NonNull
  public final Group hasDeviceGroup;

  /** 设备弹框：无设备时的控件组 */
  @NonNull
  public final Group noDeviceGroup;

  /** 设备弹框 */
  @NonNull
  public final TextView noDeviceTip;

  /** 设备弹框 */
  @NonNull
  public final TextView noDeviceTitle;

  /**
   * Typed as AppCompatImageView, so the view with id tv_icon must be that class or a subclass of
   * it, or the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvIcon;

  /**
   * Does no checks. Use bind so that every argument comes from one inflated tree and none is null.
   */
  public VcDeviceDialogBinding(@NonNull ConstraintLayout root, @NonNull View deviceBg,
      @NonNull TextView deviceDelete, @NonNull AppCompatImageView deviceDeleteDesc,
      @NonNull RecyclerView deviceRecyclerView, @NonNull TextView deviceTip, @NonNull TextView deviceTitle,
      @NonNull Group hasDeviceGroup, @NonNull Group noDeviceGroup, @NonNull TextView noDeviceTip,
      @NonNull TextView noDeviceTitle, @NonNull AppCompatImageView tvIcon) {
    this.root = root;
    this.deviceBg = deviceBg;
    this.deviceDelete = deviceDelete;
    this.deviceDeleteDesc = deviceDeleteDesc;
    this.deviceRecyclerView = deviceRecyclerView;
    this.deviceTip = deviceTip;
    this.deviceTitle = deviceTitle;
    this.hasDeviceGroup = hasDeviceGroup;
    this.noDeviceGroup = noDeviceGroup;
    this.noDeviceTip = noDeviceTip;
    this.noDeviceTitle = noDeviceTitle;
    this.tvIcon = tvIcon;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VcDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VcDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so bind gets this root, not parent. The next step
    // attaches only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.vc_device_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VcDeviceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves the missing view's id here for the
    // message.
    missingId: {
      id = R.id.device_bg;
      // Searches rootView's descendants only and returns null when no view has this id.
      View deviceBg = ViewBindings.findChildViewById(rootView, id);
      if (deviceBg == null) {
        break missingId;
      }

      id = R.id.device_delete;
      TextView deviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (deviceDelete == null) {
        break missingId;
      }

      id = R.id.device_delete_desc;
      AppCompatImageView deviceDeleteDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceDeleteDesc == null) {
        break missingId;
      }

      id = R.id.device_recycler_view;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.device_tip;
      TextView deviceTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceTip == null) {
        break missingId;
      }

      id = R.id.device_title;
      TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.has_device_group;
      // A Group is a helper view inside a ConstraintLayout. It is found by id like any other
      // child, and bind only requires that it exists.
      Group hasDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (hasDeviceGroup == null) {
        break missingId;
      }

      id = R.id.no_device_group;
      // Required like hasDeviceGroup. Without it, bind throws before the binding is built, even if
      // every later view exists.
      Group noDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceGroup == null) {
        break missingId;
      }

      id = R.id.no_device_tip;
      TextView noDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceTip == null) {
        break missingId;
      }

      id = R.id.no_device_title;
      TextView noDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      AppCompatImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. rootView must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new VcDeviceDialogBinding((ConstraintLayout) rootView, deviceBg, deviceDelete,
          deviceDeleteDesc, deviceRecyclerView, deviceTip, deviceTitle, hasDeviceGroup,
          noDeviceGroup, noDeviceTip, noDeviceTitle, tvIcon);
    }
    // Reports only the first missing view. For example, if device_tip and tv_icon are both absent,
    // id equals R.id.device_tip and the message ends in id/device_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a binding that is returned always has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
