package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

public final class WindowSelectPhotosBinding implements c_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final TextView firstText;

  @o0_2
  public final TextView secondText;

  /**
   * Always the same object as rootView, because bind passes the root for both parameters.
   */
  @o0_2
  public final LinearLayout windowSelectPhotos;

  public WindowSelectPhotosBinding(@o0_2 LinearLayout rootView, @o0_2 TextView firstText,
      @o0_2 TextView secondText, @o0_2 LinearLayout windowSelectPhotos) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.windowSelectPhotos = windowSelectPhotos;
  }

  @Override
  @o0_2
  public LinearLayout a() {
    return rootView;
  }

  @o0_2
  public static WindowSelectPhotosBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static WindowSelectPhotosBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. Attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.window_select_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static WindowSelectPhotosBinding bind(@o0_2 View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Only first_text and second_text can trigger the missing-view error. The root itself is never
    // looked up.
    missingId: {
      id = R.id.first_text;
      TextView firstText = d_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = d_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root doubles as window_select_photos. A non-LinearLayout root throws
      // ClassCastException here, after both text views were found.
      LinearLayout windowSelectPhotos = (LinearLayout) rootView;

      return new WindowSelectPhotosBinding(windowSelectPhotos, firstText, secondText,
          windowSelectPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
