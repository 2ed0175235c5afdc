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

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the views of activity_add_device. Through bind every field is non-null, because any null
 * lookup ends in an exception first.
 */
public final class AddDeviceBinding implements c_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final RelativeLayout addDeviceLayout;

  @o0_2
  public final RelativeLayout addSuccessLayout;

  @o0_2
  public final ImageView successIv;

  @o0_2
  public final CommonTitleBar titleBar;

  @o0_2
  public final TextView tvConfirm;

  @o0_2
  public final TextView tvInstallGuide;

  @o0_2
  public final TextView tvScan;

  public AddDeviceBinding(@o0_2 LinearLayout rootView, @o0_2 RelativeLayout addDeviceLayout,
      @o0_2 RelativeLayout addSuccessLayout, @o0_2 ImageView successIv,
      @o0_2 CommonTitleBar titleBar, @o0_2 TextView tvConfirm,
      @o0_2 TextView tvInstallGuide, @o0_2 TextView tvScan) {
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
  @o0_2
  public LinearLayout a() {
    return rootView;
  }

  @o0_2
  public static AddDeviceBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static AddDeviceBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, which
    // bind needs. Parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static AddDeviceBinding bind(@o0_2 View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order, so when several views are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.add_device_layout;
      RelativeLayout addDeviceLayout = d_2.a(rootView, id);
      if (addDeviceLayout == null) {
        break missingId;
      }

      id = R.id.add_success_layout;
      RelativeLayout addSuccessLayout = d_2.a(rootView, id);
      if (addSuccessLayout == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = d_2.a(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = d_2.a(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_install_guide;
      TextView tvInstallGuide = d_2.a(rootView, id);
      if (tvInstallGuide == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = d_2.a(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups. A root of another type throws
      // ClassCastException here, not the missing-view error.
      return new AddDeviceBinding((LinearLayout) rootView, addDeviceLayout, addSuccessLayout,
          successIv, titleBar, tvConfirm, tvInstallGuide, tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
