/*
 * Binds the mp_layout_capsule layout, a LinearLayout root holding two ImageViews and a plain View.
 * inflate builds the tree unattached, adds it to parent only on request, and delegates to bind.
 * bind takes the root itself as capsuleContainer and finds the other three views by id. It builds
 * the binding only if all are present and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class MpLayoutCapsuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout capsuleContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ImageView ivMore;

  public MpLayoutCapsuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout capsuleContainer, @NonNull ImageView ivClose, @NonNull View viewLine,
      @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.capsuleContainer = capsuleContainer;
    this.ivClose = ivClose;
    this.viewLine = viewLine;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpLayoutCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpLayoutCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // after inflating.
    View root = inflater.inflate(R.layout.mp_layout_capsule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpLayoutCapsuleBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup or id. If the root is not a
      // LinearLayout, this cast throws ClassCastException before any id is checked.
      LinearLayout capsuleContainer = (LinearLayout) rootView;

      id = R.id.iv_capsule_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_capsule_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // If only this view is missing, the break leaves R.id.iv_capsule_more in id for the error
      // message.
      id = R.id.iv_capsule_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      return new MpLayoutCapsuleBinding((LinearLayout) rootView, capsuleContainer, ivClose, viewLine,
          ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
