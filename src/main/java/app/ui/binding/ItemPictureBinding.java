/*
 * Gives typed access to one item_picture tile: inflate or bind yields an instance holding the
 * rounded cover image, the select-order text, the mask view and the video duration text under a
 * ConstraintLayout root. bind succeeds only when all four children are found, so the fields can be
 * used without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView selectOrderText;

  /**
   * Typed as plain View, so only View methods such as visibility or background are available on it
   * without a cast.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TextView videoDuration;

  public ItemPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView cover, @NonNull TextView selectOrderText,
      @NonNull View mask, @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.cover = cover;
    this.selectOrderText = selectOrderText;
    this.mask = mask;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when the parent is a RecyclerView,
    // attachToParent must stay false because RecyclerView adds item views itself.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed check breaks out with id still naming that child; for instance a missing totalMask
    // skips the tvVideoDuring lookup and the return, and the throw reports totalMask's resource.
    missingId: {
      id = R.id.ivCover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.mSelectOrderTv;
      TextView selectOrderText = ViewBindings.findChildViewById(rootView, id);
      if (selectOrderText == null) {
        break missingId;
      }

      id = R.id.totalMask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tvVideoDuring;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top view has that type.
      return new ItemPictureBinding((ConstraintLayout) rootView, cover, selectOrderText, mask,
          videoDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
