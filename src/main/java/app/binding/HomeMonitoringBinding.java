/*
 * Binds the activity_home_monitoring layout, a FrameLayout root that includes a landscape and a
 * portrait sub-layout. bind finds each included root by id and passes it to that sub-layout's own
 * bind, so the nested bindings are built first and any child they lack surfaces as their
 * exception. The root is exposed twice, as rootView and rootFrame, which hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;

public final class HomeMonitoringBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LayoutHomeMonitorLandscapeBinding homeMonitorLandscape;

  @NonNull
  public final LayoutHomeMonitorPortraitBinding homeMonitorPortrait;

  @NonNull
  public final FrameLayout rootFrame;

  public HomeMonitoringBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutHomeMonitorLandscapeBinding homeMonitorLandscape,
      @NonNull LayoutHomeMonitorPortraitBinding homeMonitorPortrait,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.homeMonitorLandscape = homeMonitorLandscape;
    this.homeMonitorPortrait = homeMonitorPortrait;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMonitoringBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.home_monitor_landscape;
      // A missing include breaks out here; a present one is passed whole to the nested bind, which
      // checks its own children.
      View homeMonitorLandscape = ViewBindings.findChildViewById(rootView, id);
      if (homeMonitorLandscape == null) {
        break missingId;
      }
      LayoutHomeMonitorLandscapeBinding binding_homeMonitorLandscape = LayoutHomeMonitorLandscapeBinding.bind(homeMonitorLandscape);

      // The portrait include is only looked up after the landscape one is fully bound, so a
      // landscape failure hides any portrait problem.
      id = R.id.home_monitor_portrait;
      View homeMonitorPortrait = ViewBindings.findChildViewById(rootView, id);
      if (homeMonitorPortrait == null) {
        break missingId;
      }
      LayoutHomeMonitorPortraitBinding binding_homeMonitorPortrait = LayoutHomeMonitorPortraitBinding.bind(homeMonitorPortrait);

      // Cast from the root, not looked up, because findChildViewById searches only below the root
      // and would not match the root's own id.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new HomeMonitoringBinding((FrameLayout) rootView, binding_homeMonitorLandscape,
          binding_homeMonitorPortrait, rootFrame);
    }
    // The message names the include that was missing, e.g. ending in id/home_monitor_portrait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
