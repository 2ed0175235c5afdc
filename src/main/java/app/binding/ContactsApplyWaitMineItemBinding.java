/*
 * Binds a contact-request row that, besides cover, online flag, name, register code and time,
 * holds two FrameLayout containers named agreeLayout and refuseLayout. inflate creates the tree
 * and passes it to bind. bind looks up all seven children by ID in the order of the field list. It
 * throws on the first absent one, so a successful instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ContactsApplyWaitMineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Container resolved by ID; like every field here it is final and assigned once in the
   * constructor.
   */
  @NonNull
  public final FrameLayout agreeLayout;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivOnlineFlag;

  @NonNull
  public final FrameLayout refuseLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegisterCode;

  @NonNull
  public final TextView tvTime;

  public ContactsApplyWaitMineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout agreeLayout, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivOnlineFlag, @NonNull FrameLayout refuseLayout,
      @NonNull TextView tvName, @NonNull TextView tvRegisterCode, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.agreeLayout = agreeLayout;
    this.ivCover = ivCover;
    this.ivOnlineFlag = ivOnlineFlag;
    this.refuseLayout = refuseLayout;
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
  public static ContactsApplyWaitMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsApplyWaitMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The parent, when given, only contributes layout
    // params, and the branch below performs the attach so bind always gets the root view.
    View root = inflater.inflate(R.layout.item_contacts_apply_wait_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsApplyWaitMineItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the thrown message names the first failure. For example, if
    // both agreeLayout and refuseLayout are absent, only agreeLayout is reported, because it is
    // checked first and the block is left at once.
    int id;
    missingId: {
      id = R.id.agreeLayout;
      // Assigning the generic lookup result to FrameLayout throws ClassCastException if a view
      // with this ID exists but is of another class.
      FrameLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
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

      id = R.id.refuseLayout;
      FrameLayout refuseLayout = ViewBindings.findChildViewById(rootView, id);
      if (refuseLayout == null) {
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

      // The root is cast to ConstraintLayout only after every child lookup succeeded, so a wrong
      // root type surfaces here rather than as a missing ID.
      return new ContactsApplyWaitMineItemBinding((ConstraintLayout) rootView, agreeLayout, ivCover,
          ivOnlineFlag, refuseLayout, tvName, tvRegisterCode, tvTime);
    }
    // Resolves the failed ID to its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
