/*
 * Binds one list item of the item_contacts_apply_wait_other layout: a ConstraintLayout root with a
 * RoundedImageView, an ImageView and three TextViews, all required. bind looks up the camel-case
 * ids in order and returns a binding only when every view exists. Otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellaren.videocall.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemContactsApplyWaitOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivOnlineFlag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegisterCode;

  @NonNull
  public final TextView tvTime;

  public ItemContactsApplyWaitOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivOnlineFlag, @NonNull TextView tvName,
      @NonNull TextView tvRegisterCode, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivOnlineFlag = ivOnlineFlag;
    this.tvName = tvName;
    this.tvRegisterCode = tvRegisterCode;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsApplyWaitOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while keeping attach false at the inflater lets the row take layout params
   * from the parent. attachToParent true then adds it by hand and requires a non-null parent.
   */
  @NonNull
  public static ItemContactsApplyWaitOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contacts_apply_wait_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsApplyWaitOtherBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves id on the first lookup that returned null. For example, if ivCover is found
    // and ivOnlineFlag is not, the message names ivOnlineFlag and tvName onward are not searched.
    missingId: {
      id = R.id.ivCover;
      // The cast requires the view under ivCover to be a RoundedImageView from the makeramen
      // library or a subclass; otherwise ClassCastException is thrown.
      RoundedImageView ivCover = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivOnlineFlag;
      ImageView ivOnlineFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineFlag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRegisterCode;
      TextView tvRegisterCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCode == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must itself be a ConstraintLayout
      // for this cast to pass.
      return new ItemContactsApplyWaitOtherBinding((ConstraintLayout) rootView, ivCover,
          ivOnlineFlag, tvName, tvRegisterCode, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
