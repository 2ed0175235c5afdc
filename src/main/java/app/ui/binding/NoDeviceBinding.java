/*
 * Binds layout fragment_home_no_device: inflate builds it, and bind requires one TextView,
 * txtAddDevice, wrapping it with the LinearLayout root or throwing a NullPointerException that
 * names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class NoDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtAddDevice;

  public NoDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView txtAddDevice) {
    this.rootView = rootView;
    this.txtAddDevice = txtAddDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent adds it with addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtAddDevice;
      TextView txtAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtAddDevice == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a LinearLayout.
      return new NoDeviceBinding((LinearLayout) rootView, txtAddDevice);
    }
    // id still holds R.id.txtAddDevice, the only lookup, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
