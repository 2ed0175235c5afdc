/*
 * Binds one item_drag_view cell under a ConstraintLayout root: a selection checkbox image, a
 * rounded cover image and a duration text. The static inflate overloads create the tree and pass
 * its root to bind, and bind can also be called on a cell view that already exists. Lookups run
 * cbSelect, ivCover and tvVideoDuring in order. The first null breaks out of the labeled block
 * with id still holding that id, which becomes the resource name in the thrown
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDragViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectCheckBox;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView durationText;

  public ItemDragViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectCheckBox, @NonNull RoundedImageView coverImage,
      @NonNull TextView durationText) {
    this.rootView = rootView;
    this.selectCheckBox = selectCheckBox;
    this.coverImage = coverImage;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDragViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDragViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the cell root is what bind receives. A true attachToParent with
    // a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_drag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDragViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cbSelect;
      ImageView selectCheckBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // The cast assumes ivCover is a RoundedImageView in the layout. A plain ImageView there
      // would throw ClassCastException rather than the missing-view exception.
      RoundedImageView coverImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tvVideoDuring;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      return new ItemDragViewBinding((ConstraintLayout) rootView, selectCheckBox, coverImage,
          durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
