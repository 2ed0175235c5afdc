/*
 * Binds the select-photos window layout, whose LinearLayout root is itself the windowSelectPhotos
 * view and holds two required TextViews. inflate passes the root to bind, which looks up
 * first_text and then second_text and throws, naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WindowSelectPhotosBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout windowSelectPhotos;

  /**
   * When built by bind, rootView and windowSelectPhotos receive the same object, so getRoot() and
   * windowSelectPhotos refer to one view.
   */
  public WindowSelectPhotosBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull LinearLayout windowSelectPhotos) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.windowSelectPhotos = windowSelectPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowSelectPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowSelectPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.window_select_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowSelectPhotosBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is not looked up by id; it is reused as windowSelectPhotos, and the cast fails if
      // the layout's root is not a LinearLayout.
      LinearLayout windowSelectPhotos = (LinearLayout) rootView;

      return new WindowSelectPhotosBinding(windowSelectPhotos, firstText, secondText,
          windowSelectPhotos);
    }
    // Reached only from the two breaks, so id here is either first_text or second_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
