/*
 * Binds a button layout built from a FrameLayout root, a loading icon and a text label. inflate
 * passes the new root to bind. bind reuses the root as the container and looks up only the icon
 * and the text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellaren.videocall.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLoadingButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The same object as root, since bind passes rootView for both; this is not a separate child
   * view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView appButtonText;

  public LayoutLoadingButtonBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull ImageView loadingIcon, @NonNull TextView appButtonText) {
    this.root = root;
    this.container = container;
    this.loadingIcon = loadingIcon;
    this.appButtonText = appButtonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // Taken from rootView directly, because child lookups never match the root itself; a
      // non-FrameLayout root throws ClassCastException before any id is checked.
      FrameLayout container = (FrameLayout) rootView;

      // The id is app_button_loading while the field is named loadingIcon, so the layout must keep
      // this id spelling.
      id = R.id.app_button_loading;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.app_button_text;
      TextView appButtonText = ViewBindings.findChildViewById(rootView, id);
      if (appButtonText == null) {
        break missingId;
      }

      // root and container get the same view here, so setting either field's properties changes
      // the one view.
      return new LayoutLoadingButtonBinding((FrameLayout) rootView, container, loadingIcon,
          appButtonText);
    }
    // Only app_button_loading or app_button_text can be reported here, since the container needs
    // no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
