/*
 * Binds a list-item row with a delete icon, a URL text and the row container, under a LinearLayout
 * root. inflate creates the row and passes it to bind. bind looks up only the icon and the text.
 * The row container is not searched for: bind reuses the root for it, so llItem and rootView refer
 * to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class ItemMiniProgramDebugHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Same object as rootView and as the value getRoot returns.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvUrl;

  public ItemMiniProgramDebugHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llItem, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llItem = llItem;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniProgramDebugHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniProgramDebugHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the row layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_mini_program_debug_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniProgramDebugHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only the ivDelete and tvUrl lookups can break out of this block.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The item container is the root view itself.
      LinearLayout llItem = (LinearLayout) rootView;

      // The llItem cast above has already run, so a root that is not a LinearLayout throws
      // ClassCastException before tvUrl is checked. If this lookup fails, id names tvUrl.
      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llItem.
      return new ItemMiniProgramDebugHistoryBinding((LinearLayout) rootView, ivDelete, llItem,
          tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
