/*
 * Binds the home pop-up menu layout, a FrameLayout holding discover and scan entries, to typed
 * fields. inflate creates the tree and passes it to bind, which resolves both entries or throws
 * with the name of the absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class PopMenuHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout menuDiscover;

  @NonNull
  public final LinearLayout menuScan;

  /**
   * Refers to the same FrameLayout object as rootView; bind fills both fields from the one root.
   */
  @NonNull
  public final FrameLayout rootContainer;

  public PopMenuHomeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout menuDiscover, @NonNull LinearLayout menuScan,
      @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.menuDiscover = menuDiscover;
    this.menuScan = menuScan;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_menu_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.menu_discover;
      LinearLayout menuDiscover = ViewBindings.findChildViewById(rootView, id);
      if (menuDiscover == null) {
        break missingId;
      }

      id = R.id.menu_scan;
      LinearLayout menuScan = ViewBindings.findChildViewById(rootView, id);
      if (menuScan == null) {
        break missingId;
      }

      // The root itself serves as rootContainer, so no lookup by ID is made. This step can fail
      // only on the cast, which throws ClassCastException for a root that is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new PopMenuHomeBinding((FrameLayout) rootView, menuDiscover, menuScan,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
