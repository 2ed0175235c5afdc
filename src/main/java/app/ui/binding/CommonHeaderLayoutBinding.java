/*
 * Wraps the common_header_layout view tree, whose root is a RelativeLayout holding one required
 * LottieAnimationView. inflate builds the tree and then calls bind. bind looks the animation view
 * up by id and, when it is absent, fails fast with a NullPointerException naming the missing id.
 * The root and the animation view are kept in final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsarix.link.R;

public final class CommonHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimationView;

  public CommonHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loadingAnimationView) {
    this.rootView = rootView;
    this.loadingAnimationView = loadingAnimationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so when attachToParent is true
    // parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.common_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.loading_animation_view;
    LottieAnimationView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
    if (loadingAnimationView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a RelativeLayout; any other root type throws
    // ClassCastException here.
    return new CommonHeaderLayoutBinding((RelativeLayout) rootView, loadingAnimationView);
  }
}
