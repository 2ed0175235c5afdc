/*
 * Binds the fragment_remote_cool_controller layout. inflate builds the view tree, and bind looks
 * up twelve child views (a Group, eight ImageViews, an ImageMikeView, a touchpad FrameLayout and a
 * tip TextView) and stores them with the root in final fields. Each field is set once in the
 * constructor, and bind constructs a binding only after all twelve lookups succeed, so callers can
 * use the fields without null checks. RemoteKeyControllerBinding repeats the same lookups up to
 * ivSlot5 but ends with a menu view instead of the touchpad and tip.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.views.ImageMikeView;

public final class RemoteCoolControllerBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Group group;

  @NonNull public final ImageView ivSlot1;

  @NonNull public final ImageView ivHome;

  @NonNull public final ImageView ivMenu;

  @NonNull public final ImageView ivSlot2;

  @NonNull public final ImageView ivSlot3;

  @NonNull public final ImageView ivSignalSource;

  @NonNull public final ImageMikeView ivVoice;

  @NonNull public final ImageView ivSlot4;

  @NonNull public final ImageView ivSlot5;

  @NonNull public final FrameLayout touchpadLayout;

  @NonNull public final TextView tvControlTip;

  public RemoteCoolControllerBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ImageView ivSlot1, @NonNull ImageView ivHome, @NonNull ImageView ivMenu,
      @NonNull ImageView ivSlot2, @NonNull ImageView ivSlot3, @NonNull ImageView ivSignalSource,
      @NonNull ImageMikeView ivVoice, @NonNull ImageView ivSlot4, @NonNull ImageView ivSlot5,
      @NonNull FrameLayout touchpadLayout, @NonNull TextView tvControlTip) {
    this.rootView = rootView;
    this.group = group;
    this.ivSlot1 = ivSlot1;
    this.ivHome = ivHome;
    this.ivMenu = ivMenu;
    this.ivSlot2 = ivSlot2;
    this.ivSlot3 = ivSlot3;
    this.ivSignalSource = ivSignalSource;
    this.ivVoice = ivVoice;
    this.ivSlot4 = ivSlot4;
    this.ivSlot5 = ivSlot5;
    this.touchpadLayout = touchpadLayout;
    this.tvControlTip = tvControlTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteCoolControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteCoolControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never adds the root itself. The parent, if any, lends
    // layout params. addView below attaches only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_remote_cool_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteCoolControllerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run group, iv_slot_1, ivHome, ivMenu, iv_slot_2, iv_slot_3, ivSignalSource, ivVoice,
    // iv_slot_4, iv_slot_5, touchpadLayout, tvControlTip. id holds the current one. If iv_slot_3
    // is absent, the block breaks there and the error names iv_slot_3, even when later ids are
    // also missing.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_slot_1;
      ImageView ivSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlot1 == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_slot_2;
      ImageView ivSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlot2 == null) {
        break missingId;
      }

      id = R.id.iv_slot_3;
      ImageView ivSlot3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlot3 == null) {
        break missingId;
      }

      id = R.id.ivSignalSource;
      ImageView ivSignalSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalSource == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      // findChildViewById is generic, so the cast to ImageMikeView happens on this assignment. A
      // view of another type under ivVoice throws ClassCastException rather than the missing-view
      // error.
      ImageMikeView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_slot_4;
      ImageView ivSlot4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlot4 == null) {
        break missingId;
      }

      id = R.id.iv_slot_5;
      ImageView ivSlot5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlot5 == null) {
        break missingId;
      }

      id = R.id.touchpadLayout;
      FrameLayout touchpadLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchpadLayout == null) {
        break missingId;
      }

      id = R.id.tvControlTip;
      TextView tvControlTip = ViewBindings.findChildViewById(rootView, id);
      if (tvControlTip == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new RemoteCoolControllerBinding((ConstraintLayout) rootView, group, ivSlot1, ivHome,
          ivMenu, ivSlot2, ivSlot3, ivSignalSource, ivVoice, ivSlot4, ivSlot5, touchpadLayout,
          tvControlTip);
    }
    // getResourceName resolves the int id to its package:type/entry name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
