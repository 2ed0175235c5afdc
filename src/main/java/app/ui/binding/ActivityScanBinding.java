package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds seven child views of activity_scan. bind casts the root to RelativeLayout, so the layout's
 * root must be one.
 */
public final class ActivityScanBinding implements c_2 {
  @o0_2
  public final RelativeLayout rootView;

  @o0_2
  public final ImageView backImage;

  @o0_2
  public final ImageView imageButton;

  @o0_2
  public final FrameLayout previewFrame;

  @o0_2
  public final ImageView scanAnim;

  @o0_2
  public final ImageView scanArea;

  @o0_2
  public final TextView tipText;

  @o0_2
  public final TextView titleText;

  public ActivityScanBinding(@o0_2 RelativeLayout rootView, @o0_2 ImageView backImage,
      @o0_2 ImageView imageButton, @o0_2 FrameLayout previewFrame,
      @o0_2 ImageView scanAnim, @o0_2 ImageView scanArea, @o0_2 TextView tipText,
      @o0_2 TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.imageButton = imageButton;
    this.previewFrame = previewFrame;
    this.scanAnim = scanAnim;
    this.scanArea = scanArea;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @o0_2
  public RelativeLayout a() {
    return rootView;
  }

  @o0_2
  public static ActivityScanBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityScanBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. Attaching by hand afterwards
    // means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityScanBinding bind(@o0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the first
    // missing view.
    missingId: {
      id = R.id.back_img;
      ImageView backImage = d_2.a(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // img_btn is bound to an ImageView field named imageButton. The view in the layout must
      // match that field type.
      id = R.id.img_btn;
      ImageView imageButton = d_2.a(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      FrameLayout previewFrame = d_2.a(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.scan_anim;
      ImageView scanAnim = d_2.a(rootView, id);
      if (scanAnim == null) {
        break missingId;
      }

      id = R.id.scan_area;
      ImageView scanArea = d_2.a(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipText = d_2.a(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityScanBinding((RelativeLayout) rootView, backImage, imageButton, previewFrame,
          scanAnim, scanArea, tipText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
