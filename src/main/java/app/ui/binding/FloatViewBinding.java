package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binding for layout_float_view. The root must be a RelativeLayout holding icon and label.
 */
public final class FloatViewBinding implements c_2 {
  @o0_2
  public final RelativeLayout rootView;

  @o0_2
  public final ImageView icon;

  @o0_2
  public final TextView label;

  public FloatViewBinding(@o0_2 RelativeLayout rootView, @o0_2 ImageView icon,
      @o0_2 TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @o0_2
  public RelativeLayout a() {
    return rootView;
  }

  @o0_2
  public static FloatViewBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static FloatViewBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. The manual attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static FloatViewBinding bind(@o0_2 View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // icon is checked before label, so with both missing only icon is named.
    missingId: {
      id = R.id.icon;
      ImageView icon = d_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = d_2.a(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only once both children are found.
      return new FloatViewBinding((RelativeLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
