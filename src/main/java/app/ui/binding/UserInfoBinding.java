/*
 * Holds typed references to the views of activity_user_info, a user profile screen with a
 * RelativeLayout root. The inflate overloads build the layout and hand its root to bind. bind
 * looks up eleven required children one by one and passes them, in constructor order, to build the
 * instance. If a lookup returns null, bind throws an error naming that view's resource. No state
 * exists beyond the final view fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  /**
   * Bound from R.id.fl; llContainer likewise comes from R.id.ll.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RoundedImageView mineHeadImg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView cancelAccountText;

  @NonNull
  public final TextView logoutText;

  /**
   * Bound from R.id.tv_we_chat_nick_name, and userPhoneText from R.id.user_phone_num; the field
   * names do not match these IDs.
   */
  @NonNull
  public final TextView wechatNicknameText;

  @NonNull
  public final TextView userNicknameText;

  @NonNull
  public final RelativeLayout userNicknameLayout;

  @NonNull
  public final TextView userPhoneText;

  /**
   * The constructor stores each argument in the field of the same name, so its parameter order
   * must match the call in bind exactly.
   */
  public UserInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llContainer,
      @NonNull RoundedImageView mineHeadImg, @NonNull RelativeLayout titleLayout,
      @NonNull TextView cancelAccountText, @NonNull TextView logoutText,
      @NonNull TextView wechatNicknameText, @NonNull TextView userNicknameText,
      @NonNull RelativeLayout userNicknameLayout, @NonNull TextView userPhoneText) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.flContainer = flContainer;
    this.llContainer = llContainer;
    this.mineHeadImg = mineHeadImg;
    this.titleLayout = titleLayout;
    this.cancelAccountText = cancelAccountText;
    this.logoutText = logoutText;
    this.wechatNicknameText = wechatNicknameText;
    this.userNicknameText = userNicknameText;
    this.userNicknameLayout = userNicknameLayout;
    this.userPhoneText = userPhoneText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must attach it and supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach is forced to false so that the root itself is
    // returned, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Passing true requires a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still names the
    // missing view.
    missingId: {
      // back_img and title_rl are also IDs in the edit-name binding; because the search is limited
      // to this rootView, views from another layout are never picked up.
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.mine_head_img;
      RoundedImageView mineHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (mineHeadImg == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account;
      TextView cancelAccountText = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountText == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.tv_we_chat_nick_name;
      TextView wechatNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (wechatNicknameText == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameText == null) {
        break missingId;
      }

      id = R.id.user_nickname_layout;
      RelativeLayout userNicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNicknameLayout == null) {
        break missingId;
      }

      id = R.id.user_phone_num;
      TextView userPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new UserInfoBinding((RelativeLayout) rootView, backImg, flContainer, llContainer,
          mineHeadImg, titleLayout, cancelAccountText, logoutText, wechatNicknameText,
          userNicknameText, userNicknameLayout, userPhoneText);
    }
    // Example: if user_nickname_layout is absent, nine lookups have succeeded, id holds
    // R.id.user_nickname_layout, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
