package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Wraps layout_pop_menu_wrapper: a FrameLayout root holding one LinearLayout.
 */
public final class LayoutPopMenuWrapperBinding implements c_2 {
  @o0_2
  public final FrameLayout rootView;

  @o0_2
  public final LinearLayout rootContainer;

  public LayoutPopMenuWrapperBinding(@o0_2 FrameLayout rootView,
      @o0_2 LinearLayout rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @o0_2
  public FrameLayout a() {
    return rootView;
  }

  @o0_2
  public static LayoutPopMenuWrapperBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static LayoutPopMenuWrapperBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the FrameLayout root is what bind() receives. attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_menu_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static LayoutPopMenuWrapperBinding bind(@o0_2 View rootView) {
    // The LinearLayout looked up under id root_view is rootContainer. It is not the rootView
    // field, which is the outer FrameLayout.
    LinearLayout rootContainer = (LinearLayout) d_2.a(rootView, R.id.root_view);
    if (rootContainer == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.root_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, the type a() returns.
    return new LayoutPopMenuWrapperBinding((FrameLayout) rootView, rootContainer);
  }
}
