/*
 * Wraps the fragment preview layout: inflate builds R.layout.fragment_preview, bind finds the
 * AlbumViewPager, the LinearLayout and the SurfaceView under a RelativeLayout root, and getRoot
 * returns that root for the fragment to show. Any child not found stops bind with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selsarix.link.R;
import com.selsarix.link.module.album.preview.AlbumViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPreviewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final AlbumViewPager albumViewPager;

  @androidx.annotation.NonNull
  public final LinearLayout surfaceLayout;

  /**
   * Holding the SurfaceView does not mean its drawing surface exists yet; that surface is created
   * and destroyed separately and reported through its SurfaceHolder callbacks.
   */
  @androidx.annotation.NonNull
  public final SurfaceView surfaceView;

  public FragmentPreviewBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AlbumViewPager albumViewPager, @androidx.annotation.NonNull LinearLayout surfaceLayout,
      @androidx.annotation.NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.albumViewPager = albumViewPager;
    this.surfaceLayout = surfaceLayout;
    this.surfaceView = surfaceView;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so inflate returns the root itself; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentPreviewBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id at the lookup that failed; for example, if album_viewpager is found but
    // surface_layout is not, the message names surface_layout's resource and surface_view is never
    // searched.
    missingId: {
      id = R.id.album_viewpager;
      AlbumViewPager albumViewPager = ViewBindings.findChildViewById(rootView, id);
      if (albumViewPager == null) {
        break missingId;
      }

      id = R.id.surface_layout;
      LinearLayout surfaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (surfaceLayout == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes that is the layout's root type; otherwise
      // ClassCastException is thrown.
      return new FragmentPreviewBinding((RelativeLayout) rootView, albumViewPager, surfaceLayout,
          surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
