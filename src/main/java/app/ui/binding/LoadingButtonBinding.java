/*
 * Binds layout_loading_button, a FrameLayout whose root doubles as the button background, with a
 * loading image and a text label inside. bind takes the background straight from the root and
 * looks up only the two inner views. As a result, rootView and buttonBg always refer to the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class LoadingButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, set in bind from the root cast; a change made through one field shows
   * through the other.
   */
  @NonNull
  public final FrameLayout buttonBg;

  @NonNull
  public final ImageView buttonLoading;

  @NonNull
  public final TextView buttonText;

  public LoadingButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout buttonBg,
      @NonNull ImageView buttonLoading, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.buttonBg = buttonBg;
    this.buttonLoading = buttonLoading;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The background is the root itself, not a child lookup, so it can never be reported
      // missing; a root that is not a FrameLayout throws ClassCastException here instead.
      FrameLayout buttonBg = (FrameLayout) rootView;

      // The loading image is checked before the text, so it is the one named when both are
      // missing.
      id = R.id.app_button_loading;
      ImageView buttonLoading = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoading == null) {
        break missingId;
      }

      id = R.id.app_button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new LoadingButtonBinding((FrameLayout) rootView, buttonBg, buttonLoading, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
