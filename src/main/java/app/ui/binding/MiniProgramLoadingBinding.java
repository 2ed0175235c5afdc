/*
 * Binds layout mp_loading, whose FrameLayout root holds a ShapeableImageView and a
 * CircularProgressBar. inflate builds the tree, and bind looks both children up by id in that
 * order. It returns a holder of them, or throws a NullPointerException naming the first id not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class MiniProgramLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivMpLogo;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Takes views already found and checks nothing itself, so bind is the path that enforces the
   * required children.
   */
  public MiniProgramLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivMpLogo, @NonNull CircularProgressBar progressBar) {
    this.rootView = rootView;
    this.ivMpLogo = ivMpLogo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniProgramLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniProgramLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attachToParent is handled by the explicit addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.mp_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniProgramLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMpLogo;
      ShapeableImageView ivMpLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMpLogo == null) {
        break missingId;
      }

      // Reached only when the logo lookup succeeded; id is overwritten, so an error now names the
      // progress bar.
      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new MiniProgramLoadingBinding((FrameLayout) rootView, ivMpLogo, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
