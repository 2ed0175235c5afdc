/*
 * Holds typed references to the add-device layout, whose root is a LinearLayout with seven
 * required child views. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only if every one is present.
 * At the first missing child it stops and throws with that id's resource name, so a binding made
 * by bind never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addDeviceLayout;

  @NonNull
  public final RelativeLayout addSuccessLayout;

  @NonNull
  public final ImageView successIv;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInstallGuide;

  @NonNull
  public final TextView tvScan;

  /**
   * Stores the views as given without checks; going through bind is what guarantees each one is
   * non-null and that the root is a LinearLayout.
   */
  public AddDeviceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout addDeviceLayout,
      @NonNull RelativeLayout addSuccessLayout, @NonNull ImageView successIv,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvConfirm,
      @NonNull TextView tvInstallGuide, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.addDeviceLayout = addDeviceLayout;
    this.addSuccessLayout = addSuccessLayout;
    this.successIv = successIv;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvInstallGuide = tvInstallGuide;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always left false here and done by addView only when asked, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, so a break skips the return and reaches the
    // throw with the id that failed. For example, if title_bar is absent after the first three
    // succeed, id is R.id.title_bar and the message ends with a name of the form
    // package:id/title_bar.
    missingId: {
      id = R.id.add_device_layout;
      RelativeLayout addDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceLayout == null) {
        break missingId;
      }

      id = R.id.add_success_layout;
      RelativeLayout addSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (addSuccessLayout == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_install_guide;
      TextView tvInstallGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallGuide == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new AddDeviceBinding((LinearLayout) rootView, addDeviceLayout, addSuccessLayout,
          successIv, titleBar, tvConfirm, tvInstallGuide, tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
