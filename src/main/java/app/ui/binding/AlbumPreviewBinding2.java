/*
 * Wraps the album preview layout, a FrameLayout holding a TextureView, a CommonTitleBar and a
 * ViewPager2, in an object whose final fields point straight at those views. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each child by ID in a
 * fixed order and throws if any is absent, so a returned binding has every field set. getRoot
 * gives back the FrameLayout to use as a content view or as a child of a container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

public final class AlbumPreviewBinding2 implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final TextureView textureView;

  @androidx.annotation.NonNull
  public final CommonTitleBar titleBar;

  @androidx.annotation.NonNull
  public final ViewPager2 viewPager;

  public AlbumPreviewBinding2(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull TextureView textureView, @androidx.annotation.NonNull CommonTitleBar titleBar,
      @androidx.annotation.NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.textureView = textureView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AlbumPreviewBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AlbumPreviewBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false. A given parent only supplies layout
    // params, and the addView below does the attaching. If attachToParent is true but parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_album_preview_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AlbumPreviewBinding2 bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first view that is missing. For example, if the texture view is found but the
    // title bar is not, id stays 2131297985 and the message below names that resource.
    missingId: {
      id = R.id.textureView;
      TextureView textureView = (TextureView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = 2131297985;
      CommonTitleBar titleBar = (CommonTitleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a root of any other type throws
      // ClassCastException here rather than the missing-view exception.
      return new AlbumPreviewBinding2((FrameLayout) rootView, textureView, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
