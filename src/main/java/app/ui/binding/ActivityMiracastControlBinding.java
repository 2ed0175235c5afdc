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

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the thirteen views of activity_miracast_control. The instance exists only if every one of
 * them is found under rootView.
 */
public final class ActivityMiracastControlBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final LinearLayout indexLayout;

  @o0_2
  public final ImageView leftIv;

  @o0_2
  public final TextView miracastBtn;

  @o0_2
  public final View miracastHeader;

  @o0_2
  public final TextView positionTv;

  @o0_2
  public final ImageView rightIv;

  @o0_2
  public final TextView sizeTv;

  @o0_2
  public final LinearLayout stopMiracast;

  @o0_2
  public final TextView tipsTv;

  @o0_2
  public final CommonTitleBar titleBar;

  @o0_2
  public final TouchControlView touchView;

  @o0_2
  public final ViewPager2 viewPager;

  public ActivityMiracastControlBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 LinearLayout indexLayout, @o0_2 ImageView leftIv, @o0_2 TextView miracastBtn,
      @o0_2 View miracastHeader, @o0_2 TextView positionTv, @o0_2 ImageView rightIv,
      @o0_2 TextView sizeTv, @o0_2 LinearLayout stopMiracast, @o0_2 TextView tipsTv,
      @o0_2 CommonTitleBar titleBar, @o0_2 TouchControlView touchView,
      @o0_2 ViewPager2 viewPager) {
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
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static ActivityMiracastControlBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityMiracastControlBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() receives the layout root itself. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_miracast_control, parent, false);
    // A null parent with attachToParent true fails here, before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityMiracastControlBinding bind(@o0_2 View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run in field order, and id is updated before each one. A failure therefore reports
    // the first missing view, even if later ones are missing too.
    missingId: {
      id = R.id.index_layout;
      LinearLayout indexLayout = (LinearLayout) d_2.a(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = (ImageView) d_2.a(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.miracast_btn;
      TextView miracastBtn = (TextView) d_2.a(rootView, id);
      if (miracastBtn == null) {
        break missingId;
      }

      id = R.id.miracast_header;
      // No cast is applied, so the layout may declare miracast_header as any View subclass without
      // breaking bind().
      View miracastHeader = d_2.a(rootView, id);
      if (miracastHeader == null) {
        break missingId;
      }

      id = R.id.position_tv;
      TextView positionTv = (TextView) d_2.a(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = (ImageView) d_2.a(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = (TextView) d_2.a(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.stop_miracast;
      LinearLayout stopMiracast = (LinearLayout) d_2.a(rootView, id);
      if (stopMiracast == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = (TextView) d_2.a(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The cast means title_bar must be a CommonTitleBar or a subclass; a different view type
      // under this id throws ClassCastException rather than reporting it missing.
      CommonTitleBar titleBar = (CommonTitleBar) d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.touch_view;
      TouchControlView touchView = (TouchControlView) d_2.a(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) d_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching the type returned by a().
      return new ActivityMiracastControlBinding((ConstraintLayout) rootView, indexLayout, leftIv,
          miracastBtn, miracastHeader, positionTv, rightIv, sizeTv, stopMiracast, tipsTv, titleBar,
          touchView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
