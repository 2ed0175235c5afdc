/*
 * Gives typed access to one row of app_duration_item_layout: an app icon, the app name, the
 * duration text and a ProgressBar for the duration. Callers either inflate the layout through one
 * of two inflate overloads, both ending in bind, or call bind directly on a view they already
 * hold. bind resolves four ids in a fixed order inside a labeled block and leaves the block at the
 * first null. The NullPointerException it then throws names only that first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppDurationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ProgressBar durationProgress;

  @NonNull
  public final RoundedImageView appIcon;

  @NonNull
  public final TextView appName;

  public AppDurationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationText, @NonNull ProgressBar durationProgress,
      @NonNull RoundedImageView appIcon, @NonNull TextView appName) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.durationProgress = durationProgress;
    this.appIcon = appIcon;
    this.appName = appName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDurationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDurationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the item root itself. addView below
    // attaches it only when asked, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.app_duration_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDurationItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.app_duration;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.app_duration_progress;
      ProgressBar durationProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (durationProgress == null) {
        break missingId;
      }

      id = R.id.app_icon;
      RoundedImageView appIcon = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // Reached only when all four lookups have succeeded. The root is cast to ConstraintLayout,
      // so the layout's top-level view must be one.
      return new AppDurationItemBinding((ConstraintLayout) rootView, durationText, durationProgress,
          appIcon, appName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
