/*
 * Builds the device list dialog from R.layout.device_list_dilog_layout and keeps its parts:
 * inflate creates the tree, bind resolves twelve required children below a ConstraintLayout root
 * and stores each in a final field, and getRoot returns that root. bind either returns a fully
 * populated instance or throws, so code holding an instance can use every field without null
 * checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.link.R;


public final class DeviceListDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so hiding this one
   * hides those views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView addDeviceIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView addDeviceTitle;

  @NonNull
  public final TextView addDeviceTips;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView subtitle;

  /**
   * Stores the given views as they are, without checking them; bind is the path that guarantees
   * each one was found.
   */
  public DeviceListDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull AppCompatImageView addDeviceIcon, @NonNull LinearLayout container,
      @NonNull TextView addDeviceTitle, @NonNull TextView addDeviceTips,
      @NonNull AppCompatImageView icon, @NonNull Group secondaryGroup,
      @NonNull ViewPager2 pager, @NonNull View divider, @NonNull TextView label,
      @NonNull AppCompatImageView closeIcon, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.group = group;
    this.addDeviceIcon = addDeviceIcon;
    this.container = container;
    this.addDeviceTitle = addDeviceTitle;
    this.addDeviceTips = addDeviceTips;
    this.icon = icon;
    this.secondaryGroup = secondaryGroup;
    this.pager = pager;
    this.divider = divider;
    this.label = label;
    this.closeIcon = closeIcon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so inflate returns the root itself; with attachToParent true the
    // parent must be non-null, as it is dereferenced below.
    View root = inflater.inflate(R.layout.device_list_dilog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field order, and only the first missing view is reported: if container and
    // subtitle were both absent, the break after the container check exits before subtitle is
    // searched, so the message names container's resource.
    missingId: {
      id = 2131296371;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.addDeviceIcon;
      AppCompatImageView addDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceIcon == null) {
        break missingId;
      }

      id = 2131296373;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296374;
      TextView addDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTitle == null) {
        break missingId;
      }

      id = R.id.addDeviceTips;
      TextView addDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTips == null) {
        break missingId;
      }

      id = 2131296643;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296659;
      Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      id = 2131296660;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131296672;
      // Any view type matches this lookup, since the result only has to be a View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297422;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131297892;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131297893;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new DeviceListDialogBinding((ConstraintLayout) rootView, group, addDeviceIcon,
          container, addDeviceTitle, addDeviceTips, icon, secondaryGroup, pager, divider, label,
          closeIcon, subtitle);
    }
    // getResourceName gives the full package:type/entry name of the last id tried, so the message
    // points to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
