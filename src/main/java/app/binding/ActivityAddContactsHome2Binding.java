package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellaren.videocall.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binds activity_add_contacts_home2: a RelativeLayout root with eight required children.
 */
public final class ActivityAddContactsHome2Binding implements c_2 {
  @o0_2
  public final RelativeLayout rootView;

  @o0_2
  public final TextView addDevice;

  @o0_2
  public final ImageView backImg;

  @o0_2
  public final TextView idConnectDesc;

  @o0_2
  public final TextView idConnectTitle;

  @o0_2
  public final ImageView imgBtn;

  @o0_2
  public final FrameLayout previewFrame;

  @o0_2
  public final ImageView scanAnim;

  @o0_2
  public final ImageView scanArea;

  public ActivityAddContactsHome2Binding(@o0_2 RelativeLayout rootView,
      @o0_2 TextView addDevice, @o0_2 ImageView backImg, @o0_2 TextView idConnectDesc,
      @o0_2 TextView idConnectTitle, @o0_2 ImageView imgBtn,
      @o0_2 FrameLayout previewFrame, @o0_2 ImageView scanAnim, @o0_2 ImageView scanArea) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.backImg = backImg;
    this.idConnectDesc = idConnectDesc;
    this.idConnectTitle = idConnectTitle;
    this.imgBtn = imgBtn;
    this.previewFrame = previewFrame;
    this.scanAnim = scanAnim;
    this.scanArea = scanArea;
  }

  @Override
  @o0_2
  public RelativeLayout a() {
    return rootView;
  }

  @o0_2
  public static ActivityAddContactsHome2Binding inflate(@o0_2 LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and it carries no LayoutParams
    // until added somewhere.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityAddContactsHome2Binding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the return value as the inflated root.
    // Inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_add_contacts_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityAddContactsHome2Binding bind(@o0_2 View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // There are two ways out of this block: a complete binding is returned, or the first null
    // lookup breaks out with id still naming that view.
    missingId: {
      // The id keeps its mixed case, add_Device. Renaming it in the layout without updating this
      // line stops compilation.
      id = R.id.add_Device;
      TextView addDevice = (TextView) d_2.a(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = (ImageView) d_2.a(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.id_connect_desc;
      TextView idConnectDesc = (TextView) d_2.a(rootView, id);
      if (idConnectDesc == null) {
        break missingId;
      }

      id = R.id.id_connect_title;
      TextView idConnectTitle = (TextView) d_2.a(rootView, id);
      if (idConnectTitle == null) {
        break missingId;
      }

      id = R.id.img_btn;
      ImageView imgBtn = (ImageView) d_2.a(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      FrameLayout previewFrame = (FrameLayout) d_2.a(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.scan_anim;
      ImageView scanAnim = (ImageView) d_2.a(rootView, id);
      if (scanAnim == null) {
        break missingId;
      }

      id = R.id.scan_area;
      ImageView scanArea = (ImageView) d_2.a(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this fails with ClassCastException rather than the
      // named-id message.
      return new ActivityAddContactsHome2Binding((RelativeLayout) rootView, addDevice, backImg,
          idConnectDesc, idConnectTitle, imgBtn, previewFrame, scanAnim, scanArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
