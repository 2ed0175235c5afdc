/*
 * Binds the pop_menu_device_list layout: a FrameLayout root holding two LinearLayout menu entries
 * found by the menu_link_code and menu_scan IDs. inflate builds the layout unattached and passes
 * its root to bind. bind fails with a NullPointerException naming the first entry it cannot find,
 * and reuses the root as container.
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

public final class PopMenuDeviceListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout linkCodeButton;

  @NonNull
  public final LinearLayout scanButton;

  /**
   * Stores the fields as passed. bind supplies the same FrameLayout for both rootView and
   * container.
   */
  public PopMenuDeviceListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linkCodeButton, @NonNull LinearLayout scanButton,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.linkCodeButton = linkCodeButton;
    this.scanButton = scanButton;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind always receives the layout's own
    // root. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_menu_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the message after the block names the entry that was
    // missing. For example, a layout with only the link-code entry reports menu_scan.
    missingId: {
      id = R.id.menu_link_code;
      LinearLayout linkCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeButton == null) {
        break missingId;
      }

      id = R.id.menu_scan;
      LinearLayout scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // The root is reused rather than looked up. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new PopMenuDeviceListBinding((FrameLayout) rootView, linkCodeButton, scanButton,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
