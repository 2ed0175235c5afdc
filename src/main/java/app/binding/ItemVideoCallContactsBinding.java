/*
 * Binds the item_video_call_contacts layout, a LinearLayout row whose ten children include an info
 * ConstraintLayout, a rounded cover, image views ivCallVideo, ivContactsTypeFlag and
 * ivHomeMonitor, a request RelativeLayout, and agree, refuse, id and name text views. bind
 * resolves the ten children by id, stopping at the first one it cannot find, and passes them with
 * the cast root to the constructor. Both inflate overloads route through bind, so every path to an
 * instance from the layout performs the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellaren.videocall.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoCallContactsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout clContactsInfo;

  @NonNull
  public final ImageView ivCallVideo;

  @NonNull
  public final RoundedImageView ivContactsCover;

  @NonNull
  public final ImageView ivContactsTypeFlag;

  @NonNull
  public final ImageView ivHomeMonitor;

  @NonNull
  public final RelativeLayout rlHandleRequest;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContactsId;

  @NonNull
  public final TextView tvContactsName;

  @NonNull
  public final TextView tvRefuse;

  public ItemVideoCallContactsBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clContactsInfo, @NonNull ImageView ivCallVideo,
      @NonNull RoundedImageView ivContactsCover, @NonNull ImageView ivContactsTypeFlag,
      @NonNull ImageView ivHomeMonitor, @NonNull RelativeLayout rlHandleRequest,
      @NonNull TextView tvAgree, @NonNull TextView tvContactsId, @NonNull TextView tvContactsName,
      @NonNull TextView tvRefuse) {
    this.root = root;
    this.clContactsInfo = clContactsInfo;
    this.ivCallVideo = ivCallVideo;
    this.ivContactsCover = ivContactsCover;
    this.ivContactsTypeFlag = ivContactsTypeFlag;
    this.ivHomeMonitor = ivHomeMonitor;
    this.rlHandleRequest = rlHandleRequest;
    this.tvAgree = tvAgree;
    this.tvContactsId = tvContactsId;
    this.tvContactsName = tvContactsName;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoCallContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_ attributes; pass the eventual parent
    // with attachToParent false through the other overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCallContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the root gets params built from that parent
    // but stays detached; true adds it at once via addView.
    View root = inflater.inflate(R.layout.item_video_call_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCallContactsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // break missingId skips the return and falls through to the code after the block, where id
    // still holds the value last assigned.
    missingId: {
      id = R.id.cl_contacts_info;
      ConstraintLayout clContactsInfo = ViewBindings.findChildViewById(rootView, id);
      if (clContactsInfo == null) {
        break missingId;
      }

      id = R.id.iv_call_video;
      ImageView ivCallVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCallVideo == null) {
        break missingId;
      }

      id = R.id.iv_contacts_cover;
      // RoundedImageView must be the actual class of iv_contacts_cover; findChildViewById does not
      // check the type, so a plain ImageView there throws ClassCastException at this assignment.
      RoundedImageView ivContactsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsCover == null) {
        break missingId;
      }

      id = R.id.iv_contacts_type_flag;
      ImageView ivContactsTypeFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsTypeFlag == null) {
        break missingId;
      }

      id = R.id.iv_home_monitor;
      ImageView ivHomeMonitor = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeMonitor == null) {
        break missingId;
      }

      id = R.id.rl_handle_request;
      RelativeLayout rlHandleRequest = ViewBindings.findChildViewById(rootView, id);
      if (rlHandleRequest == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_contacts_id;
      TextView tvContactsId = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsId == null) {
        break missingId;
      }

      id = R.id.tv_contacts_name;
      TextView tvContactsName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsName == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten children are found; a different root
      // type throws ClassCastException instead of the missing-view error.
      return new ItemVideoCallContactsBinding((LinearLayout) rootView, clContactsInfo, ivCallVideo,
          ivContactsCover, ivContactsTypeFlag, ivHomeMonitor, rlHandleRequest, tvAgree,
          tvContactsId, tvContactsName, tvRefuse);
    }
    // Example: if tv_agree is absent, the six earlier lookups succeed, id is R.id.tv_agree, and
    // the three later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
