/*
 * Binds the home screen's empty state, a RelativeLayout holding an add-device TextView, an icon
 * ImageView and an AppCompatImageView. inflate creates that layout and hands its root to bind,
 * which checks the three children in order. The first child not found ends the search, and its
 * resource name goes into a NullPointerException, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.selsarix.link.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeNoDeviceBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final TextView addDevice;

  @androidx.annotation.NonNull
  public final ImageView icon;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivAdd;

  public HomeNoDeviceBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull TextView addDevice,
      @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull AppCompatImageView ivAdd) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.icon = icon;
    this.ivAdd = ivAdd;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static HomeNoDeviceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HomeNoDeviceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the manual addView afterwards needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HomeNoDeviceBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search. After a break, it names the view that failed. For
      // example, if add_device is found but the icon is not, the message uses the icon's resource
      // name.
      id = R.id.add_device;
      TextView addDevice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      // This ID and the next come from R classes of other packages, not the app's own. Lookup and
      // error reporting treat them like any other ID, so the layout must use these same resource
      // IDs.
      id = butterknife.R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.sf.ipcamera.R.id.iv_add;
      AppCompatImageView ivAdd = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here.
      return new HomeNoDeviceBinding((RelativeLayout) rootView, addDevice, icon, ivAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
