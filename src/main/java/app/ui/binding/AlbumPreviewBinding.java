package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

public final class AlbumPreviewBinding implements c_2 {
  @o0_2
  public final RelativeLayout rootView;

  /**
   * Field names differ from their ids: commonTitleBar comes from album_preview_common_title_bar
   * and flFragmentContainer from album_preview_content. Renaming an id changes the lookup, not the
   * field.
   */
  @o0_2
  public final CommonTitleBar commonTitleBar;

  @o0_2
  public final FrameLayout flFragmentContainer;

  @o0_2
  public final TextView startMiracastBtn;

  public AlbumPreviewBinding(@o0_2 RelativeLayout rootView,
      @o0_2 CommonTitleBar commonTitleBar, @o0_2 FrameLayout flFragmentContainer,
      @o0_2 TextView startMiracastBtn) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.flFragmentContainer = flFragmentContainer;
    this.startMiracastBtn = startMiracastBtn;
  }

  @Override
  @o0_2
  public RelativeLayout a() {
    return rootView;
  }

  @o0_2
  public static AlbumPreviewBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static AlbumPreviewBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout. Parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static AlbumPreviewBinding bind(@o0_2 View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups stop at the first null. The exception names that id in its package:type/entry form.
    missingId: {
      id = R.id.album_preview_common_title_bar;
      CommonTitleBar commonTitleBar = d_2.a(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.album_preview_content;
      FrameLayout flFragmentContainer = d_2.a(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.startMiracastBtn;
      TextView startMiracastBtn = d_2.a(rootView, id);
      if (startMiracastBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException only after all three
      // children were found.
      return new AlbumPreviewBinding((RelativeLayout) rootView, commonTitleBar, flFragmentContainer,
          startMiracastBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
