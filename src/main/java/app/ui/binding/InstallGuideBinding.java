package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

/**
 * Binding for activity_install_guide. The three guide images and the title bar are all required,
 * and bind throws on the first one missing.
 */
public final class InstallGuideBinding implements w3.c_2 {
  @j.o0_2
  public final LinearLayout rootView;

  @j.o0_2
  public final ImageView imageOne;

  @j.o0_2
  public final ImageView imageTwo;

  @j.o0_2
  public final ImageView imageThree;

  @j.o0_2
  public final CommonTitleBar titleBar;

  public InstallGuideBinding(@j.o0_2 LinearLayout rootView, @j.o0_2 ImageView imageOne,
      @j.o0_2 ImageView imageTwo, @j.o0_2 ImageView imageThree,
      @j.o0_2 CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.titleBar = titleBar;
  }

  @Override
  @j.o0_2
  public LinearLayout a() {
    return rootView;
  }

  @j.o0_2
  public static InstallGuideBinding inflate(@j.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j.o0_2
  public static InstallGuideBinding inflate(@j.o0_2 LayoutInflater inflater,
      @j.q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives matching layout params. Attaching
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_install_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j.o0_2
  public static InstallGuideBinding bind(@j.o0_2 View rootView) {
    int id;
    // id holds whichever lookup failed, so the exception reports that view's resource name.
    missingId: {
      // The three images use consecutive literals, 2131297010 to 2131297012, in field order. Each
      // must match the layout's ID, since these lookups do not follow R.
      id = 2131297010;
      ImageView imageOne = (ImageView) w3.d_2.a(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131297011;
      ImageView imageTwo = (ImageView) w3.d_2.a(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131297012;
      ImageView imageThree = (ImageView) w3.d_2.a(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131297985;
      CommonTitleBar titleBar = (CommonTitleBar) w3.d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new InstallGuideBinding((LinearLayout) rootView, imageOne, imageTwo, imageThree,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
