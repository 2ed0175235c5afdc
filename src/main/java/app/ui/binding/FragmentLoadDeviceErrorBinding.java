/*
 * Binds the fragment_load_device_error layout, whose LinearLayout root holds one required text
 * view, txtRefresh. inflate builds the tree, and bind checks that this child exists before
 * building the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLoadDeviceErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView refreshText;

  public FragmentLoadDeviceErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadDeviceErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; attaching the result is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadDeviceErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_load_device_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadDeviceErrorBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txtRefresh;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      // Casts the root, so the layout must start with a LinearLayout.
      return new FragmentLoadDeviceErrorBinding((LinearLayout) rootView, refreshText);
    }
    // With a single lookup, id can only be R.id.txtRefresh at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
