package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binding for activity_home_guide. The root must be a FrameLayout and guide_image must be present.
 */
public final class HomeGuideBinding implements c_2 {
  @o0_2
  public final FrameLayout rootView;

  @o0_2
  public final ImageView guideImage;

  public HomeGuideBinding(@o0_2 FrameLayout rootView, @o0_2 ImageView guideImage) {
    this.rootView = rootView;
    this.guideImage = guideImage;
  }

  @Override
  @o0_2
  public FrameLayout a() {
    return rootView;
  }

  @o0_2
  public static HomeGuideBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static HomeGuideBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout itself. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_home_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static HomeGuideBinding bind(@o0_2 View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.guide_image;
      ImageView guideImage = d_2.a(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      return new HomeGuideBinding((FrameLayout) rootView, guideImage);
    }
    // Reached only by break, with id still holding guide_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
