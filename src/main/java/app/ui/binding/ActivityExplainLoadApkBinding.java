/*
 * Links the explain-load-apk layout to code: inflate builds the view tree from
 * R.layout.activity_explain_load_apk, bind looks up its three required children and stores them in
 * final fields, and getRoot returns the ConstraintLayout at the top. A caller inflates once, shows
 * getRoot(), then reaches the icon, the text and the zoomable preview through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExplainLoadApkBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView icon;

  @androidx.annotation.NonNull
  public final TextView explainText;

  @androidx.annotation.NonNull
  public final SubsamplingScaleImageView previewImage;

  public ActivityExplainLoadApkBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull TextView explainText,
      @androidx.annotation.NonNull SubsamplingScaleImageView previewImage) {
    this.rootView = rootView;
    this.icon = icon;
    this.explainText = explainText;
    this.previewImage = previewImage;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityExplainLoadApkBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not turned into layout parameters,
    // so whoever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityExplainLoadApkBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build matching layout parameters; attaching stays false so
    // inflate returns the inflated root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_explain_load_apk, parent, false);
    // With attachToParent true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityExplainLoadApkBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's resource id,
    // skipping the return and reaching the throw.
    missingId: {
      id = R.id.explain_load_apk_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explainText = ViewBindings.findChildViewById(rootView, id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.imageView;
      SubsamplingScaleImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      return new ActivityExplainLoadApkBinding((ConstraintLayout) rootView, icon, explainText,
          previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
