/*
 * Binds the item_mini_program_home_recent layout, a LinearLayout root with a ShapeableImageView
 * and a TextView. inflate creates the tree unattached, adds it to parent on request, then calls
 * bind. bind resolves both views by id in order and builds the binding only when both are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMiniProgramHomeRecentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  /**
   * Filled from R.id.tvRecentTitle in bind, so the field name does not match the layout id.
   */
  @NonNull
  public final TextView tvTitle;

  public ItemMiniProgramHomeRecentBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniProgramHomeRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniProgramHomeRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_mini_program_home_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniProgramHomeRecentBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The text view is looked up by tvRecentTitle, so a layout whose only matching view has the
      // id tvTitle makes bind fail here, with that missing name in the message.
      id = R.id.tvRecentTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMiniProgramHomeRecentBinding((LinearLayout) rootView, ivImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
