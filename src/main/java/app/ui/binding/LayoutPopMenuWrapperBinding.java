/*
 * Binds the pop-menu wrapper layout: a FrameLayout root around a single LinearLayout. bind looks
 * that one child up and throws a NullPointerException naming its id if it is absent, so a returned
 * binding always holds both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopMenuWrapperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the root_view id even though the layout's outer FrameLayout is the rootView field;
   * the two are distinct views.
   */
  @NonNull
  public final LinearLayout rootContainer;

  public LayoutPopMenuWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopMenuWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopMenuWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pop_menu_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopMenuWrapperBinding bind(@NonNull View rootView) {
    // findChildViewById searches below the root, so the FrameLayout itself can never satisfy the
    // root_view lookup.
    LinearLayout rootContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.root_view);
    if (rootContainer == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.root_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutPopMenuWrapperBinding((FrameLayout) rootView, rootContainer);
  }
}
