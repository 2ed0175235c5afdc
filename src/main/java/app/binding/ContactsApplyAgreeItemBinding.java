/*
 * Wraps one inflated contact-request row and holds its cover image, online flag, name, register
 * code and time views as final fields. Callers get an instance from inflate, which builds the view
 * tree and passes it to bind, or they call bind directly on a root they already inflated. bind
 * looks up each child by ID in a fixed order and stops at the first one that is absent. As a
 * result, an instance exists only when all five children were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ContactsApplyAgreeItemBinding implements ViewBinding {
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

  public ContactsApplyAgreeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivOnlineFlag,
      @NonNull TextView tvName, @NonNull TextView tvRegisterCode, @NonNull TextView tvTime) {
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
  public static ContactsApplyAgreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsApplyAgreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params. Attaching is done
    // by hand below, so bind receives the same detached-or-attached root either way.
    View root = inflater.inflate(R.layout.item_contacts_apply_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsApplyAgreeItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup. When a lookup fails and the block is left, the error
    // below names that first missing view. For example, if the layout lacks only tvName, the
    // message names tvName, because ivCover and ivOnlineFlag were already found.
    int id;
    missingId: {
      id = R.id.ivCover;
      // findChildViewById is generic, so a view with this ID but of another class fails the
      // assignment with a ClassCastException rather than reaching the null check.
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivOnlineFlag;
      ImageView ivOnlineFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineFlag == null) {
        break missingId;
      }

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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type throws here even after all children were found.
      return new ContactsApplyAgreeItemBinding((ConstraintLayout) rootView, ivCover, ivOnlineFlag,
          tvName, tvRegisterCode, tvTime);
    }
    // Turns the numeric ID into its package:type/name resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
