/*
 * Binds the activity_add_contacts_home2 layout: a RelativeLayout root and eight required children,
 * among them a FrameLayout and three ImageViews. Both inflate overloads hand the new root to bind.
 * bind checks the child ids in a fixed order and constructs the object only when none is missing.
 * A missing child ends the lookup at once with a NullPointerException naming its resource, so a
 * partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellaren.videocall.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddContactsHome2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView addDevice;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView idConnectDesc;

  @NonNull
  public final TextView idConnectTitle;

  @NonNull
  public final ImageView imgBtn;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ImageView scanAnim;

  @NonNull
  public final ImageView scanArea;

  public ActivityAddContactsHome2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView addDevice, @NonNull ImageView backImg, @NonNull TextView idConnectDesc,
      @NonNull TextView idConnectTitle, @NonNull ImageView imgBtn,
      @NonNull FrameLayout previewFrame, @NonNull ImageView scanAnim, @NonNull ImageView scanArea) {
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

  /**
   * Returns the root typed as RelativeLayout, which is narrower than the View the interface
   * requires, so callers get its layout type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false. The caller
   * decides later where the root goes.
   */
  @NonNull
  public static ActivityAddContactsHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; the parent only supplies layout params. A true
   * attachToParent adds the root afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ActivityAddContactsHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_contacts_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactsHome2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed check jumps past the return with id left on the failing view. For example, with
    // add_Device found but back_img absent, the break happens at back_img and the six later
    // lookups never run.
    missingId: {
      id = R.id.add_Device;
      TextView addDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.id_connect_desc;
      TextView idConnectDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idConnectDesc == null) {
        break missingId;
      }

      id = R.id.id_connect_title;
      TextView idConnectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idConnectTitle == null) {
        break missingId;
      }

      id = R.id.img_btn;
      ImageView imgBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      // A view found under preview_frame that is not a FrameLayout makes this cast throw
      // ClassCastException rather than being reported as missing.
      FrameLayout previewFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.scan_anim;
      ImageView scanAnim = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanAnim == null) {
        break missingId;
      }

      id = R.id.scan_area;
      ImageView scanArea = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      return new ActivityAddContactsHome2Binding((RelativeLayout) rootView, addDevice, backImg,
          idConnectDesc, idConnectTitle, imgBtn, previewFrame, scanAnim, scanArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
