package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellaren.videocall.R;
import com.makeramen.roundedimageview.RoundedImageView;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binds the views of item_contacts_apply_wait_other. Every field is set once in the constructor
 * and never reassigned.
 */
public final class ItemContactsApplyWaitOtherBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final RoundedImageView ivCover;

  @o0_2
  public final ImageView ivOnlineFlag;

  @o0_2
  public final TextView tvName;

  @o0_2
  public final TextView tvRegisterCode;

  @o0_2
  public final TextView tvTime;

  public ItemContactsApplyWaitOtherBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 RoundedImageView ivCover, @o0_2 ImageView ivOnlineFlag, @o0_2 TextView tvName,
      @o0_2 TextView tvRegisterCode, @o0_2 TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivOnlineFlag = ivOnlineFlag;
    this.tvName = tvName;
    this.tvRegisterCode = tvRegisterCode;
    this.tvTime = tvTime;
  }

  @Override
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static ItemContactsApplyWaitOtherBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ItemContactsApplyWaitOtherBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters. Attaching happens separately below,
    // so this always returns the root and not the parent.
    View root = inflater.inflate(R.layout.item_contacts_apply_wait_other, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ItemContactsApplyWaitOtherBinding bind(@o0_2 View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // The code after this block is reached only by a break, because the normal path returns inside
    // it. It always reports the id assigned last.
    missingId: {
      id = R.id.ivCover;
      RoundedImageView ivCover = (RoundedImageView) d_2.a(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivOnlineFlag;
      ImageView ivOnlineFlag = (ImageView) d_2.a(rootView, id);
      if (ivOnlineFlag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRegisterCode;
      TextView tvRegisterCode = (TextView) d_2.a(rootView, id);
      if (tvRegisterCode == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout this cast throws ClassCastException, which is
      // not reported by id.
      return new ItemContactsApplyWaitOtherBinding((ConstraintLayout) rootView, ivCover,
          ivOnlineFlag, tvName, tvRegisterCode, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
