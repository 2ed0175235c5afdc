/*
 * Wraps the crop screen layout and holds typed references to its ConstraintLayout root, two text
 * buttons and a CropView. Both inflate overloads build the view tree and pass it to bind, which
 * finds each child by id and creates the binding only when all three are present. bind can also be
 * called on a view that was inflated elsewhere. If any child is absent, binding stops with a
 * NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.lyft.android.scissors.CropView;

public final class ActivityCropImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final TextView saveBtn;

  public ActivityCropImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull CropView cropView, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cropView = cropView;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done separately below, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return with id still holding the failed lookup. For example, a tree
    // without crop_view passes the cancel_btn check, exits at the second check, and the message
    // names crop_view.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCropImageBinding((ConstraintLayout) rootView, cancelBtn, cropView, saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
