/*
 * Wraps the activity_scan layout in a ViewBinding whose fields point at seven required children
 * under a RelativeLayout root. inflate creates the view tree and hands it to bind. bind looks up
 * each child in a fixed order and builds the instance only when all seven are found; otherwise it
 * throws, naming the id that was not found. Apart from these final view references, the class
 * keeps no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ImageView scanAnim;

  @NonNull
  public final ImageView scanArea;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the given views without checks. bind is the path that makes sure each one was actually
   * found under rootView.
   */
  public ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView imageButton, @NonNull FrameLayout previewFrame,
      @NonNull ImageView scanAnim, @NonNull ImageView scanArea, @NonNull TextView tipText,
      @NonNull TextView titleText) {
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
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller has to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, and the add is done on the following lines. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves this labeled block, skips the constructor and falls through to the throw
    // below. A full pass returns from inside the block.
    missingId: {
      id = R.id.back_img;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.img_btn;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.scan_anim;
      // Example: if back_img, img_btn and preview_frame are found but scan_anim is not, id holds
      // R.id.scan_anim when the break runs, and the message names that entry.
      ImageView scanAnim = ViewBindings.findChildViewById(rootView, id);
      if (scanAnim == null) {
        break missingId;
      }

      id = R.id.scan_area;
      ImageView scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type raises
      // ClassCastException here.
      return new ActivityScanBinding((RelativeLayout) rootView, backImage, imageButton, previewFrame,
          scanAnim, scanArea, tipText, titleText);
    }
    // getResourceName turns the numeric id held in id into its package-qualified resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
