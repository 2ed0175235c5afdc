/*
 * Gives typed access to one app-lock list item under a ConstraintLayout root: icon, mask, lock
 * image, name, switch and the lockMask Group. inflate loads app_lock_item_layout, optionally adds
 * it to a parent, then calls bind. bind resolves all six views in order and throws on the first
 * one missing. The returned object only holds references; callers set the views' content
 * themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AppLockItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView appIcon;

  @NonNull
  public final AppCompatImageView appLock;

  @NonNull
  public final RoundedImageView appMask;

  @NonNull
  public final TextView appName;

  @NonNull
  public final SwitchCompat appSwitch;

  /**
   * A ConstraintLayout Group helper, looked up like the other views; it has no children of its
   * own.
   */
  @NonNull
  public final Group lockMask;

  /**
   * Stores the references without checks; bind is the path that guarantees none of them is null.
   */
  public AppLockItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView appIcon,
      @NonNull AppCompatImageView appLock, @NonNull RoundedImageView appMask,
      @NonNull TextView appName, @NonNull SwitchCompat appSwitch, @NonNull Group lockMask) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appLock = appLock;
    this.appMask = appMask;
    this.appName = appName;
    this.appSwitch = appSwitch;
    this.lockMask = lockMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the item's root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated item root, not the parent, is what bind receives;
    // for list items, attachToParent false leaves adding the row to the list's own adapter code.
    View root = inflater.inflate(R.layout.app_lock_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    // id is reassigned before each lookup so that a break carries the id of the view that was not
    // found; with all six present control falls through to the return.
    missingId: {
      id = R.id.app_icon;
      RoundedImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_lock;
      AppCompatImageView appLock = ViewBindings.findChildViewById(rootView, id);
      if (appLock == null) {
        break missingId;
      }

      id = R.id.app_mask;
      RoundedImageView appMask = ViewBindings.findChildViewById(rootView, id);
      if (appMask == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_switch;
      SwitchCompat appSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appSwitch == null) {
        break missingId;
      }

      id = R.id.lock_mask;
      // A Group is found by id like any other child; if the layout lacks lock_mask, the thrown
      // message names that id even though the five views before it were found.
      Group lockMask = ViewBindings.findChildViewById(rootView, id);
      if (lockMask == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all lookups succeeded.
      return new AppLockItemBinding((ConstraintLayout) rootView, appIcon, appLock, appMask, appName,
          appSwitch, lockMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
