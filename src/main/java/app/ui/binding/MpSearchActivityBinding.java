/*
 * Binds the mp_search_activity layout, a ConstraintLayout holding eleven required children. These
 * are back and clear images, a search EditText, three RecyclerViews, and two ConstraintLayout
 * Group helpers next to the empty-state and recommendation views. inflate builds the tree and
 * passes it to bind, which looks up the children in a fixed order and throws on the first one
 * missing. The Groups let callers change the visibility of each set of referenced views together,
 * rather than one view at a time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MpSearchActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView clearImage;

  /**
   * A Group helper rather than a drawn view. Its visibility is applied to every view it
   * references.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * One of three RecyclerViews in this layout, alongside recommendRecycler and searchRecycler.
   * Each needs its own adapter and layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group recommendGroup;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView searchRecycler;

  /**
   * The parameter order matches bind's lookup order exactly. Swapping two views of the same type
   * here would compile but bind the wrong views.
   */
  public MpSearchActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView clearImage, @NonNull Group emptyGroup, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull RecyclerView recyclerView,
      @NonNull Group recommendGroup, @NonNull RecyclerView recommendRecycler,
      @NonNull TextView recommendText, @NonNull EditText searchEdit,
      @NonNull RecyclerView searchRecycler) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.clearImage = clearImage;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.recommendGroup = recommendGroup;
    this.recommendRecycler = recommendRecycler;
    this.recommendText = recommendText;
    this.searchEdit = searchEdit;
    this.searchRecycler = searchRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. Adding is done separately below, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mp_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpSearchActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Any break jumps past the constructor to the throw. A complete pass returns from inside this
    // block.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      // The lookups follow declaration order, so a missing Group stops the search before the
      // image, text and list views that come after it.
      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyIV;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyTV;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The recycler_view id is bound to the field recyclerView, separate from searchRecycler
      // further down.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recommend_group;
      Group recommendGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendGroup == null) {
        break missingId;
      }

      id = R.id.recommend_recycler;
      RecyclerView recommendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecycler == null) {
        break missingId;
      }

      id = R.id.recommendTV;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      // The type is fixed by assignment. A view under search_edit that is not an EditText would
      // raise ClassCastException.
      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws.
      return new MpSearchActivityBinding((ConstraintLayout) rootView, backImage, clearImage,
          emptyGroup, emptyImage, emptyText, recyclerView, recommendGroup, recommendRecycler,
          recommendText, searchEdit, searchRecycler);
    }
    // Example: with the first nine views present and search_edit absent, id holds R.id.search_edit
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
