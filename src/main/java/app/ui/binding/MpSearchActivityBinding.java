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

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the eleven child views of mp_search_activity plus its root. bind casts the root to
 * ConstraintLayout, and any other root type fails with ClassCastException.
 */
public final class MpSearchActivityBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final ImageView backImage;

  @o0_2
  public final ImageView clearImage;

  @o0_2
  public final Group emptyGroup;

  @o0_2
  public final ImageView emptyImage;

  @o0_2
  public final TextView emptyText;

  @o0_2
  public final RecyclerView recyclerView;

  @o0_2
  public final Group recommendGroup;

  @o0_2
  public final RecyclerView recommendRecycler;

  @o0_2
  public final TextView recommendText;

  @o0_2
  public final EditText searchEdit;

  @o0_2
  public final RecyclerView searchRecycler;

  public MpSearchActivityBinding(@o0_2 ConstraintLayout rootView, @o0_2 ImageView backImage,
      @o0_2 ImageView clearImage, @o0_2 Group emptyGroup, @o0_2 ImageView emptyImage,
      @o0_2 TextView emptyText, @o0_2 RecyclerView recyclerView,
      @o0_2 Group recommendGroup, @o0_2 RecyclerView recommendRecycler,
      @o0_2 TextView recommendText, @o0_2 EditText searchEdit,
      @o0_2 RecyclerView searchRecycler) {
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
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static MpSearchActivityBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static MpSearchActivityBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching, so the return value stays the layout root rather
    // than the parent. Attaching is then done by hand, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.mp_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static MpSearchActivityBinding bind(@o0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in constructor-argument order. A null breaks to the throw with id naming that
    // view, so a layout missing several views reports only the first.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = d_2.a(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageView clearImage = d_2.a(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = d_2.a(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyIV;
      ImageView emptyImage = d_2.a(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyTV;
      TextView emptyText = d_2.a(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // recyclerView, recommendRecycler and searchRecycler use three distinct IDs. Keep each ID
      // paired with its own field, because a swap binds the wrong list without any error.
      id = R.id.recycler_view;
      RecyclerView recyclerView = d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recommend_group;
      Group recommendGroup = d_2.a(rootView, id);
      if (recommendGroup == null) {
        break missingId;
      }

      id = R.id.recommend_recycler;
      RecyclerView recommendRecycler = d_2.a(rootView, id);
      if (recommendRecycler == null) {
        break missingId;
      }

      id = R.id.recommendTV;
      TextView recommendText = d_2.a(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = d_2.a(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = d_2.a(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views, so no field of the result is
      // null.
      return new MpSearchActivityBinding((ConstraintLayout) rootView, backImage, clearImage,
          emptyGroup, emptyImage, emptyText, recyclerView, recommendGroup, recommendRecycler,
          recommendText, searchEdit, searchRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
