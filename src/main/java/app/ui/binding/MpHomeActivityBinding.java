/*
 * Binds the mp_home_activity layout, a ConstraintLayout root with an icon, a RecyclerView and two
 * text views, to final fields. inflate builds the tree unattached, optionally adds it to parent,
 * and delegates to bind. bind looks up four views by id in a fixed order inside a labelled block
 * and constructs the binding only if all are found. The first missing one ends the search, and its
 * resource name goes into a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class MpHomeActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from R.id.ivMpIcon in bind, so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView recentRecyclerView;

  @NonNull
  public final TextView recommendTV;

  @NonNull
  public final TextView tvRecent;

  public MpHomeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RecyclerView recentRecyclerView, @NonNull TextView recommendTV,
      @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.recentRecyclerView = recentRecyclerView;
    this.recommendTV = recommendTV;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment uses addView after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mp_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpHomeActivityBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    // Each id is assigned before its lookup. If recommendTV is missing, id holds R.id.recommendTV
    // and tvRecent is never searched.
    missingId: {
      id = R.id.ivMpIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recentRecyclerView;
      RecyclerView recentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentRecyclerView == null) {
        break missingId;
      }

      id = R.id.recommendTV;
      TextView recommendTV = ViewBindings.findChildViewById(rootView, id);
      if (recommendTV == null) {
        break missingId;
      }

      id = R.id.tvRecent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type makes the cast throw
      // ClassCastException.
      return new MpHomeActivityBinding((ConstraintLayout) rootView, ivIcon, recentRecyclerView,
          recommendTV, tvRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
