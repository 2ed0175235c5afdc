package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarix.link.R;
import com.google.android.material.imageview.ShapeableImageView;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binding for fragment_tab_mine. The root must be a LinearLayout and all seven child views must be
 * present.
 */
public final class TabMineBinding implements c_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final LinearLayout aboutLayout;

  @o0_2
  public final LinearLayout envLayout;

  @o0_2
  public final LinearLayout feedbackLayout;

  @o0_2
  public final RelativeLayout headLayout;

  @o0_2
  public final ShapeableImageView ivHead;

  @o0_2
  public final LinearLayout settingLayout;

  @o0_2
  public final TextView tvNickName;

  public TabMineBinding(@o0_2 LinearLayout rootView, @o0_2 LinearLayout aboutLayout,
      @o0_2 LinearLayout envLayout, @o0_2 LinearLayout feedbackLayout,
      @o0_2 RelativeLayout headLayout, @o0_2 ShapeableImageView ivHead,
      @o0_2 LinearLayout settingLayout, @o0_2 TextView tvNickName) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.envLayout = envLayout;
    this.feedbackLayout = feedbackLayout;
    this.headLayout = headLayout;
    this.ivHead = ivHead;
    this.settingLayout = settingLayout;
    this.tvNickName = tvNickName;
  }

  @Override
  @o0_2
  public LinearLayout a() {
    return rootView;
  }

  @o0_2
  public static TabMineBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static TabMineBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_tab_mine, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static TabMineBinding bind(@o0_2 View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups stop at the first null, so only the earliest missing id in this order is reported.
    missingId: {
      id = R.id.aboutLayout;
      LinearLayout aboutLayout = d_2.a(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.envLayout;
      LinearLayout envLayout = d_2.a(rootView, id);
      if (envLayout == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = d_2.a(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.headLayout;
      RelativeLayout headLayout = d_2.a(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // A view under ivHead of another type fails with ClassCastException on this assignment
      // rather than the missing-view message.
      ShapeableImageView ivHead = d_2.a(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayout settingLayout = d_2.a(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = d_2.a(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Casting after the lookups means a wrong root type surfaces as ClassCastException, not as a
      // missing view.
      return new TabMineBinding((LinearLayout) rootView, aboutLayout, envLayout, feedbackLayout,
          headLayout, ivHead, settingLayout, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
