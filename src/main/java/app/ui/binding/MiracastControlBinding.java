/*
 * Binds the miracast control fragment layout: a RelativeLayout root holding a ConstraintLayout
 * bottom bar, five ImageView buttons, an ImageMikeView and a TouchControlView. The fields are
 * public and fixed at construction, so fragment code reads them directly after inflate or bind.
 * bind is the only place that resolves children; inflate just creates the tree and delegates to
 * it, so both paths fail the same way when the layout lacks a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.remote.TouchControlView;
import com.selsarix.link.module.views.ImageMikeView;

public final class MiracastControlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomHomeLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ImageMikeView voiceButton;

  @NonNull
  public final TouchControlView touchControlView;

  /**
   * Stores the views it is given and checks nothing itself, so callers other than bind must pass
   * the matching children of rootView.
   */
  public MiracastControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomHomeLayout, @NonNull ImageView backButton,
      @NonNull ImageView homeButton, @NonNull ImageView leftButton,
      @NonNull ImageView menuButton, @NonNull ImageView rightButton,
      @NonNull ImageMikeView voiceButton, @NonNull TouchControlView touchControlView) {
    this.rootView = rootView;
    this.bottomHomeLayout = bottomHomeLayout;
    this.backButton = backButton;
    this.homeButton = homeButton;
    this.leftButton = leftButton;
    this.menuButton = menuButton;
    this.rightButton = rightButton;
    this.voiceButton = voiceButton;
    this.touchControlView = touchControlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiracastControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiracastControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps inflate from attaching the root while still using parent for
    // layout params. addView then attaches it once, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_miracast_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiracastControlBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The order of the lookups decides which ID is reported when several are absent. The first
    // missing one in the sequence bottomHomeLayout, back_icon, ivHome, ivLeft, ivMenu, ivRight,
    // ivVoice, touchView is the one reported.
    missingId: {
      id = R.id.bottomHomeLayout;
      ConstraintLayout bottomHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomHomeLayout == null) {
        break missingId;
      }

      // back_icon is also the ID that DurationDetailBinding resolves; each lookup here searches
      // only under this rootView.
      id = R.id.back_icon;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageMikeView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.touchView;
      TouchControlView touchControlView = ViewBindings.findChildViewById(rootView, id);
      if (touchControlView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a root of another type throws ClassCastException
      // here even when all eight children were found.
      return new MiracastControlBinding((RelativeLayout) rootView, bottomHomeLayout, backButton,
          homeButton, leftButton, menuButton, rightButton, voiceButton, touchControlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
