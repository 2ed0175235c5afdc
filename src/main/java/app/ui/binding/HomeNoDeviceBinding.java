package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.selsarix.link.R;

/**
 * Binding for layout_home_no_device. All three child views are required, and bind throws on the
 * first missing one.
 */
public final class HomeNoDeviceBinding implements w3.c_2 {
  @j.o0_2
  public final RelativeLayout rootView;

  @j.o0_2
  public final TextView addDevice;

  @j.o0_2
  public final ImageView icon;

  @j.o0_2
  public final AppCompatImageView ivAdd;

  public HomeNoDeviceBinding(@j.o0_2 RelativeLayout rootView, @j.o0_2 TextView addDevice,
      @j.o0_2 ImageView icon, @j.o0_2 AppCompatImageView ivAdd) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.icon = icon;
    this.ivAdd = ivAdd;
  }

  @Override
  @j.o0_2
  public RelativeLayout a() {
    return rootView;
  }

  @j.o0_2
  public static HomeNoDeviceBinding inflate(@j.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j.o0_2
  public static HomeNoDeviceBinding inflate(@j.o0_2 LayoutInflater inflater,
      @j.q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root that parent's layout params.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_home_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j.o0_2
  public static HomeNoDeviceBinding bind(@j.o0_2 View rootView) {
    int id;
    // id keeps the last lookup's ID, so the error message names the view that was not found.
    missingId: {
      id = R.id_2.add_device;
      TextView addDevice = (TextView) w3.d_2.a(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      // These IDs come from three different R classes. Each must equal the ID used in this layout,
      // or its lookup fails.
      id = butterknife.R.id_2.icon;
      ImageView icon = (ImageView) w3.d_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.sf.ipcamera.R.id_2.iv_add;
      AppCompatImageView ivAdd = (AppCompatImageView) w3.d_2.a(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new HomeNoDeviceBinding((RelativeLayout) rootView, addDevice, icon, ivAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
