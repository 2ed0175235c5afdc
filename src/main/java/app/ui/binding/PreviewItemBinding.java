/*
 * Holds typed references to one preview item built from item_adapter_preview: a rounded cover
 * image, a selection image and a duration text. The inflate overloads create the item view and
 * hand it to bind. bind finds each child beneath the ConstraintLayout root before calling the
 * constructor. If any of the three is missing, bind throws an error naming the first absent ID.
 */
package app.ui.binding;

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

import com.selsarix.link.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PreviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.ivCover, so the layout element must be a RoundedImageView or a subclass.
   */
  @NonNull
  public final RoundedImageView coverImg;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView videoDuringText;

  public PreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView coverImg, @NonNull ImageView selectImg,
      @NonNull TextView videoDuringText) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.selectImg = selectImg;
    this.videoDuringText = videoDuringText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached item root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach is forced to false so that the item root
    // itself is returned.
    View root = inflater.inflate(R.layout.item_adapter_preview, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null lookup breaks out with id still naming the view that was not found.
    missingId: {
      id = R.id.ivCover;
      RoundedImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.showSelectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.tvVideoDuring;
      TextView videoDuringText = ViewBindings.findChildViewById(rootView, id);
      if (videoDuringText == null) {
        break missingId;
      }

      // The item layout's root must be a ConstraintLayout for this cast.
      return new PreviewItemBinding((ConstraintLayout) rootView, coverImg, selectImg,
          videoDuringText);
    }
    // Example: if tvVideoDuring is absent, id holds R.id.tvVideoDuring after the first two lookups
    // succeed, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
