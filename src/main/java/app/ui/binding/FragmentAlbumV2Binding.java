/*
 * Binds the album fragment layout: a RecyclerView, a no-permission RelativeLayout and a
 * tvOpenPermission TextView, under a RelativeLayout root. inflate creates the tree and passes it
 * to bind. bind requires all three children to exist in the tree whatever the screen shows, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class FragmentAlbumV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as RelativeLayout, so a view with this id of another class makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final RelativeLayout noPermissionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvOpenPermission;

  public FragmentAlbumV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noPermissionLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvOpenPermission) {
    this.rootView = rootView;
    this.noPermissionLayout = noPermissionLayout;
    this.recyclerView = recyclerView;
    this.tvOpenPermission = tvOpenPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_album_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order decides the reported id. For example, if noPermissionLayout is present but
    // recycler_view and tvOpenPermission are both absent, id is recycler_view when the block
    // breaks.
    missingId: {
      id = R.id.noPermissionLayout;
      RelativeLayout noPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvOpenPermission;
      TextView tvOpenPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPermission == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new FragmentAlbumV2Binding((RelativeLayout) rootView, noPermissionLayout, recyclerView,
          tvOpenPermission);
    }
    // Turns the failed int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
