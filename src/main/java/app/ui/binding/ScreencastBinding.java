/*
 * Binds the screencast screen's SurfaceView and its start and stop buttons under a
 * ConstraintLayout root. inflate builds the view tree and calls bind. bind resolves the three
 * children in order and returns a holder only when all of them are present; otherwise it throws,
 * naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class ScreencastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final AppCompatButton stopButton;

  public ScreencastBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView surfaceView, @NonNull AppCompatButton startButton,
      @NonNull AppCompatButton stopButton) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.startButton = startButton;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreencastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreencastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false along with a parent gives the root layout params from that parent without
    // adding it; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_screencast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreencastBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each lookup and left unchanged on a break. For example, if start_button is
    // absent, the stop_button lookup is skipped and start_button is reported.
    missingId: {
      id = R.id.screencast_surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.start_button;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.stop_button;
      AppCompatButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated or passed-in root is not a
      // ConstraintLayout.
      return new ScreencastBinding((ConstraintLayout) rootView, surfaceView, startButton,
          stopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
