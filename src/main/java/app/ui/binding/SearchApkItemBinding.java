/*
 * Binds one search_apk_item_layout row. inflate builds the row, and bind finds the
 * RoundedImageView icon and the name, size and action TextViews under the root, keeping them with
 * the root in final fields. bind can also be called directly on a view already inflated from this
 * layout, which skips inflation.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class SearchApkItemBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RoundedImageView apkIcon;

  @NonNull public final TextView apkName;

  @NonNull public final TextView apkSize;

  @NonNull public final TextView apkAction;

  public SearchApkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView apkIcon, @NonNull TextView apkName, @NonNull TextView apkSize,
      @NonNull TextView apkAction) {
    this.rootView = rootView;
    this.apkIcon = apkIcon;
    this.apkName = apkName;
    this.apkSize = apkSize;
    this.apkAction = apkAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchApkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchApkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the row receives layout params from it but is not attached. addView below
    // attaches only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.search_apk_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchApkItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is apkIcon, apkName, apkSize, apkAction. id tracks the current lookup, so the
    // exception names the first one absent.
    missingId: {
      id = R.id.apkIcon;
      // The generic lookup casts on assignment. A view under apkIcon that is not a
      // RoundedImageView throws ClassCastException rather than the missing-view error.
      RoundedImageView apkIcon = ViewBindings.findChildViewById(rootView, id);
      if (apkIcon == null) {
        break missingId;
      }

      id = R.id.apkName;
      TextView apkName = ViewBindings.findChildViewById(rootView, id);
      if (apkName == null) {
        break missingId;
      }

      id = R.id.apkSize;
      TextView apkSize = ViewBindings.findChildViewById(rootView, id);
      if (apkSize == null) {
        break missingId;
      }

      id = R.id.apkAction;
      TextView apkAction = ViewBindings.findChildViewById(rootView, id);
      if (apkAction == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new SearchApkItemBinding((ConstraintLayout) rootView, apkIcon, apkName, apkSize,
          apkAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
