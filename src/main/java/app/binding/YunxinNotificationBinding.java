/*
 * Binds the layout_yunxin_notification layout, a RelativeLayout root with two guidelines, two
 * relative layouts, two constraint layouts and ten text views. bind fetches these sixteen children
 * by id in a fixed order and throws on the first one missing, so a returned binding has every
 * field set. The root itself is not looked up but cast, and that same object fills both rootView
 * and contentRoot. inflate only creates the tree and leaves all checking to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;

public final class YunxinNotificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns both from the cast root.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  /**
   * Filled from the view with id guideline1, not guideline; the field name and id differ.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineTv;

  @NonNull
  public final RelativeLayout rlAgree;

  @NonNull
  public final ConstraintLayout rlAgreeRefuse;

  @NonNull
  public final RelativeLayout rlRefuse;

  @NonNull
  public final ConstraintLayout rlTvFriend;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvFriendFirst;

  @NonNull
  public final TextView tvOkAgree;

  @NonNull
  public final TextView tvOkFirst;

  @NonNull
  public final TextView tvOkRefuse;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvRefuseFirst;

  @NonNull
  public final TextView tvRegisterCode;

  @NonNull
  public final TextView tvRegisterCodeAgree;

  @NonNull
  public final TextView tvRegisterCodeRefuse;

  /**
   * Stores the views as given without checks; bind is the path that proves each is non-null first.
   */
  public YunxinNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentRoot, @NonNull Guideline guideline,
      @NonNull Guideline guidelineTv, @NonNull RelativeLayout rlAgree,
      @NonNull ConstraintLayout rlAgreeRefuse, @NonNull RelativeLayout rlRefuse,
      @NonNull ConstraintLayout rlTvFriend, @NonNull TextView tvAdd,
      @NonNull TextView tvFriendFirst, @NonNull TextView tvOkAgree,
      @NonNull TextView tvOkFirst, @NonNull TextView tvOkRefuse, @NonNull TextView tvRefuse,
      @NonNull TextView tvRefuseFirst, @NonNull TextView tvRegisterCode,
      @NonNull TextView tvRegisterCodeAgree, @NonNull TextView tvRegisterCodeRefuse) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.guideline = guideline;
    this.guidelineTv = guidelineTv;
    this.rlAgree = rlAgree;
    this.rlAgreeRefuse = rlAgreeRefuse;
    this.rlRefuse = rlRefuse;
    this.rlTvFriend = rlTvFriend;
    this.tvAdd = tvAdd;
    this.tvFriendFirst = tvFriendFirst;
    this.tvOkAgree = tvOkAgree;
    this.tvOkFirst = tvOkFirst;
    this.tvOkRefuse = tvOkRefuse;
    this.tvRefuse = tvRefuse;
    this.tvRefuseFirst = tvRefuseFirst;
    this.tvRegisterCode = tvRegisterCode;
    this.tvRegisterCodeAgree = tvRegisterCodeAgree;
    this.tvRegisterCodeRefuse = tvRegisterCodeRefuse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YunxinNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YunxinNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater use parent only for layout params; attaching is done below if
    // asked.
    View root = inflater.inflate(R.layout.layout_yunxin_notification, parent, false);
    // addView on a null parent throws, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YunxinNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search, so a break leaves it on the missing view; the first absent
    // view in this order is the one reported.
    missingId: {
      // Cast rather than looked up because findChildViewById searches only below the root; a root
      // that is not a RelativeLayout throws ClassCastException here, before any id is checked.
      RelativeLayout contentRoot = (RelativeLayout) rootView;
      id = R.id.guideline1;
      // A view with this id of another class fails the assignment with ClassCastException rather
      // than the missing-view error.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_tv;
      Guideline guidelineTv = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTv == null) {
        break missingId;
      }

      id = R.id.rl_agree;
      RelativeLayout rlAgree = ViewBindings.findChildViewById(rootView, id);
      if (rlAgree == null) {
        break missingId;
      }

      id = R.id.rl_agree_refuse;
      ConstraintLayout rlAgreeRefuse = ViewBindings.findChildViewById(rootView, id);
      if (rlAgreeRefuse == null) {
        break missingId;
      }

      id = R.id.rl_refuse;
      RelativeLayout rlRefuse = ViewBindings.findChildViewById(rootView, id);
      if (rlRefuse == null) {
        break missingId;
      }

      id = R.id.rl_tv_friend;
      ConstraintLayout rlTvFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlTvFriend == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_friend_first;
      TextView tvFriendFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendFirst == null) {
        break missingId;
      }

      id = R.id.tv_ok_agree;
      TextView tvOkAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvOkAgree == null) {
        break missingId;
      }

      id = R.id.tv_ok_first;
      TextView tvOkFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvOkFirst == null) {
        break missingId;
      }

      id = R.id.tv_ok_refuse;
      TextView tvOkRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvOkRefuse == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_refuse_first;
      TextView tvRefuseFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuseFirst == null) {
        break missingId;
      }

      id = R.id.tv_register_code;
      TextView tvRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCode == null) {
        break missingId;
      }

      id = R.id.tv_register_code_agree;
      TextView tvRegisterCodeAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCodeAgree == null) {
        break missingId;
      }

      id = R.id.tv_register_code_refuse;
      TextView tvRegisterCodeRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCodeRefuse == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; rootView and contentRoot receive the same
      // cast root.
      return new YunxinNotificationBinding((RelativeLayout) rootView, contentRoot, guideline,
          guidelineTv, rlAgree, rlAgreeRefuse, rlRefuse, rlTvFriend, tvAdd, tvFriendFirst,
          tvOkAgree, tvOkFirst, tvOkRefuse, tvRefuse, tvRefuseFirst, tvRegisterCode,
          tvRegisterCodeAgree, tvRegisterCodeRefuse);
    }
    // If both tv_add and tv_ok_first are missing, only tv_add is named, because its check comes
    // first; getResourceName yields the package:type/entry form, e.g. ending in id/tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
