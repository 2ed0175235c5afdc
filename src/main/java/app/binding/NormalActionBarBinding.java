/*
 * Binds the shared action bar layout: a RelativeLayout root with a left button area and icon, a
 * right text button, a title text, an inner title layout and a plain view. inflate builds the tree
 * and bind resolves the six children in order, throwing on the first that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;

/**
 * 公共actionbar(带右标题的)
 */
public final class NormalActionBarBinding implements ViewBinding {
  /**
   * The layout's top view, the object cast from rootView in bind. It is not the same object as
   * titleLayout, which is looked up as a child.
   */
  @NonNull
  public final RelativeLayout root;

  /** 公共actionbar(带右标题的) */
  @NonNull
  public final ImageView ivLeft;

  /** 公共actionbar(带右标题的) */
  @NonNull
  public final LinearLayout titleBtnLeft;

  /** 公共actionbar(带右标题的) */
  @NonNull
  public final TextView titleBtnRight;

  /** 公共actionbar(带右标题的) */
  @NonNull
  public final RelativeLayout titleLayout;

  /** 公共actionbar(带右标题的) */
  @NonNull
  public final TextView titleTvTitle;

  /** 公共actionbar(带右标题的) */
  @NonNull
  public final View view2;

  public NormalActionBarBinding(@NonNull RelativeLayout root, @NonNull ImageView ivLeft,
      @NonNull LinearLayout titleBtnLeft, @NonNull TextView titleBtnRight,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTvTitle, @NonNull View view2) {
    this.root = root;
    this.ivLeft = ivLeft;
    this.titleBtnLeft = titleBtnLeft;
    this.titleBtnRight = titleBtnRight;
    this.titleLayout = titleLayout;
    this.titleTvTitle = titleTvTitle;
    this.view2 = view2;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NormalActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind gets this root, not parent. Requesting attach with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_normal_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalActionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.title_btn_left;
      LinearLayout titleBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnLeft == null) {
        break missingId;
      }

      id = R.id.title_btn_right;
      TextView titleBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnRight == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a descendant of rootView, so it is a different view from root even though both
      // are RelativeLayouts.
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv_title;
      TextView titleTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTvTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      // Typed only as View, so any widget with id view2 satisfies the lookup without a cast
      // failure.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. rootView must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new NormalActionBarBinding((RelativeLayout) rootView, ivLeft, titleBtnLeft,
          titleBtnRight, titleLayout, titleTvTitle, view2);
    }
    // id still holds the failed lookup's id. For example, a missing title_tv_title gives a message
    // ending in id/title_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
