/*
 * Binds the fragment_remote_key_controller layout. inflate builds the tree, and bind looks up
 * eleven child views (a Group, eight ImageViews, an ImageMikeView and a RoundMenuView) and stores
 * them with the root in final fields. The first ten lookups match RemoteCoolControllerBinding's,
 * in the same order. The last is menuView, in place of the touchpad and tip text. A binding exists
 * only once all eleven views are found; otherwise bind throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.views.ImageMikeView;
import com.selsarix.link.module.views.RoundMenuView;

public final class RemoteKeyControllerBinding implements ViewBinding {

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

  @NonNull public final RoundMenuView menuView;

  public RemoteKeyControllerBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ImageView ivSlot1, @NonNull ImageView ivHome, @NonNull ImageView ivMenu,
      @NonNull ImageView ivSlot2, @NonNull ImageView ivSlot3, @NonNull ImageView ivSignalSource,
      @NonNull ImageMikeView ivVoice, @NonNull ImageView ivSlot4, @NonNull ImageView ivSlot5,
      @NonNull RoundMenuView menuView) {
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
    this.menuView = menuView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteKeyControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteKeyControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_remote_key_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteKeyControllerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break leaves it on the view that failed. With
    // ivHome and menuView both missing, ivHome is reported because it is looked up third.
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
      // ImageMikeView comes through the generic findChildViewById, so the cast happens on
      // assignment. A view of another type under ivVoice throws ClassCastException instead of
      // breaking out.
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

      id = R.id.menuView;
      // The same assignment cast applies here: a view that is not a RoundMenuView under this id
      // throws ClassCastException.
      RoundMenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new RemoteKeyControllerBinding((ConstraintLayout) rootView, group, ivSlot1, ivHome,
          ivMenu, ivSlot2, ivSlot3, ivSignalSource, ivVoice, ivSlot4, ivSlot5, menuView);
    }
    // Builds the message from the resource name of the id that failed. An id unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
