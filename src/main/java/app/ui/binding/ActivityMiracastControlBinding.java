/*
 * Binds the miracast control layout, whose twelve child views include a title bar, a touch control
 * view, a ViewPager2 with left and right image views and position and size labels, and a
 * stop_miracast container. Inflation always ends in bind, which looks the views up one at a time
 * and returns a binding only when every one is found; otherwise it throws and no partial binding
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.link.R;
import com.selsarix.link.module.remote.TouchControlView;
import com.selsarix.link.module.views.CommonTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once in the constructor, so a binding instance stays tied to the one
 * view tree it was created from; inflate again for a fresh tree.
 */
public final class ActivityMiracastControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indexLayout;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView miracastBtn;

  @NonNull
  public final View miracastHeader;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final LinearLayout stopMiracast;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TouchControlView touchView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order is the field order and must match the call at the end of bind; no argument is
   * checked here, so direct callers must pass non-null views.
   */
  public ActivityMiracastControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indexLayout, @NonNull ImageView leftIv, @NonNull TextView miracastBtn,
      @NonNull View miracastHeader, @NonNull TextView positionTv, @NonNull ImageView rightIv,
      @NonNull TextView sizeTv, @NonNull LinearLayout stopMiracast, @NonNull TextView tipsTv,
      @NonNull CommonTitleBar titleBar, @NonNull TouchControlView touchView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indexLayout = indexLayout;
    this.leftIv = leftIv;
    this.miracastBtn = miracastBtn;
    this.miracastHeader = miracastHeader;
    this.positionTv = positionTv;
    this.rightIv = rightIv;
    this.sizeTv = sizeTv;
    this.stopMiracast = stopMiracast;
    this.tipsTv = tipsTv;
    this.titleBar = titleBar;
    this.touchView = touchView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiracastControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the layout root's own layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiracastControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to generate LayoutParams; attaching happens through addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_miracast_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiracastControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break lands after this block with id left at the view that failed; the return at the
    // block's end is the only way out that yields a binding.
    missingId: {
      id = R.id.index_layout;
      LinearLayout indexLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.miracast_btn;
      TextView miracastBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (miracastBtn == null) {
        break missingId;
      }

      id = R.id.miracast_header;
      // miracastHeader is bound as a plain View with no cast, so any view type in the layout
      // satisfies this lookup.
      View miracastHeader = ViewBindings.findChildViewById(rootView, id);
      if (miracastHeader == null) {
        break missingId;
      }

      id = R.id.position_tv;
      TextView positionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.stop_miracast;
      LinearLayout stopMiracast = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stopMiracast == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = (CommonTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.touch_view;
      // TouchControlView and CommonTitleBar are app classes; if the layout declares another class
      // for these ids, the cast throws ClassCastException rather than reaching the missing-id
      // path.
      TouchControlView touchView = (TouchControlView) ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMiracastControlBinding((ConstraintLayout) rootView, indexLayout, leftIv,
          miracastBtn, miracastHeader, positionTv, rightIv, sizeTv, stopMiracast, tipsTv, titleBar,
          touchView, viewPager);
    }
    // getResourceName gives the full package:type/entry form of the failed id, which becomes part
    // of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
