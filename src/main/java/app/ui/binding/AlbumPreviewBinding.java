/*
 * Binds the album preview layout into one object with non-null fields: a RelativeLayout root
 * holding a title bar, a FrameLayout container and a text view. inflate produces the root and
 * passes it to bind. bind checks the three ids in order and throws at the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlbumPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final TextView startMiracastBtn;

  public AlbumPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleBar commonTitleBar, @NonNull FrameLayout flFragmentContainer,
      @NonNull TextView startMiracastBtn) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.flFragmentContainer = flFragmentContainer;
    this.startMiracastBtn = startMiracastBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens afterwards
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The field names differ from their ids: commonTitleBar is found under
    // album_preview_common_title_bar and flFragmentContainer under album_preview_content. Renaming
    // either id in the layout means changing it here too.
    missingId: {
      id = R.id.album_preview_common_title_bar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.album_preview_content;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.startMiracastBtn;
      TextView startMiracastBtn = ViewBindings.findChildViewById(rootView, id);
      if (startMiracastBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new AlbumPreviewBinding((RelativeLayout) rootView, commonTitleBar, flFragmentContainer,
          startMiracastBtn);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message; it
    // throws its own exception if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
