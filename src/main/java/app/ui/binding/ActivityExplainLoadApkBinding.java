package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Binding for the explanation layout: icon, text and scalable preview image, all required.
 */
public final class ActivityExplainLoadApkBinding implements ViewBinding {
  @annotation.NonNull
  public final ConstraintLayout rootView;

  @annotation.NonNull
  public final ImageView icon;

  @annotation.NonNull
  public final TextView explainText;

  @annotation.NonNull
  public final SubsamplingScaleImageView previewImage;

  public ActivityExplainLoadApkBinding(@annotation.NonNull ConstraintLayout rootView,
      @annotation.NonNull ImageView icon, @annotation.NonNull TextView explainText,
      @annotation.NonNull SubsamplingScaleImageView previewImage) {
    this.rootView = rootView;
    this.icon = icon;
    this.explainText = explainText;
    this.previewImage = previewImage;
  }

  @Override
  @annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @annotation.NonNull
  public static ActivityExplainLoadApkBinding inflate(@annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @annotation.NonNull
  public static ActivityExplainLoadApkBinding inflate(@annotation.NonNull LayoutInflater inflater,
      @annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind gets this layout's root. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_explain_load_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @annotation.NonNull
  public static ActivityExplainLoadApkBinding bind(@annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // If this child is absent, getResourceName below still reports it by its entry name.
      id = 2131296434;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.explain;
      TextView explainText = ViewBindings.findChildViewById(rootView, id);
      if (explainText == null) {
        break missingId;
      }

      id = R.ViewIds.imageView;
      SubsamplingScaleImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, else ClassCastException.
      return new ActivityExplainLoadApkBinding((ConstraintLayout) rootView, icon, explainText,
          previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required child surfaces as a NullPointerException carrying the child's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
