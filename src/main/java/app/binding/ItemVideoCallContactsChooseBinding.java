/*
 * Binds the item_video_call_contacts_choose layout, a ConstraintLayout row with a check image,
 * rounded cover, online flag image, and name and register-code text views. bind looks up five
 * children by id and also stores the root a second time as container, so root and container are
 * the same object. inflate supplies the view tree to bind, which throws NullPointerException
 * naming the first id it cannot find.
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

public final class ItemVideoCallContactsChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivOnlineFlag;

  /**
   * Same object as root: bind fills it from the cast root view, not from a child lookup, so it
   * never triggers the missing-view error.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegisterCode;

  /**
   * Takes root and container separately, so a direct caller could pass different views; bind
   * always passes the same one.
   */
  public ItemVideoCallContactsChooseBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivCheck, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivOnlineFlag, @NonNull ConstraintLayout container,
      @NonNull TextView tvName, @NonNull TextView tvRegisterCode) {
    this.root = root;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivOnlineFlag = ivOnlineFlag;
    this.container = container;
    this.tvName = tvName;
    this.tvRegisterCode = tvRegisterCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoCallContactsChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCallContactsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; a true attachToParent requires a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.item_video_call_contacts_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCallContactsChooseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivOnlineFlag;
      ImageView ivOnlineFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineFlag == null) {
        break missingId;
      }

      // This cast runs mid-sequence and leaves id at R.id.ivOnlineFlag; if the root is not a
      // ConstraintLayout the result is a ClassCastException, not the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRegisterCode;
      TextView tvRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCode == null) {
        break missingId;
      }

      // rootView is cast again for root; both casts yield the same reference.
      return new ItemVideoCallContactsChooseBinding((ConstraintLayout) rootView, ivCheck, ivCover,
          ivOnlineFlag, container, tvName, tvRegisterCode);
    }
    // Example: with tvName missing, the message names <package>:id/tvName and tvRegisterCode is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
