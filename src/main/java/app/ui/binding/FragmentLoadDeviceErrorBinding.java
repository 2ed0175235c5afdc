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

/**
 * Binding for fragment_load_device_error, with one required child, txtRefresh. The root must be a
 * LinearLayout.
 */
public final class FragmentLoadDeviceErrorBinding implements c_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final TextView refreshText;

  public FragmentLoadDeviceErrorBinding(@o0_2 LinearLayout rootView,
      @o0_2 TextView refreshText) {
    this.rootView = rootView;
    this.refreshText = refreshText;
  }

  @Override
  @o0_2
  public LinearLayout a() {
    return rootView;
  }

  @o0_2
  public static FragmentLoadDeviceErrorBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static FragmentLoadDeviceErrorBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout root is returned. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_load_device_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static FragmentLoadDeviceErrorBinding bind(@o0_2 View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txtRefresh;
      TextView refreshText = d_2.a(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentLoadDeviceErrorBinding((LinearLayout) rootView, refreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
