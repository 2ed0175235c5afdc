/*
 * Holds typed references to the four views of the dialog_notification_guide layout. Inflation and
 * binding follow one path: inflate builds the view tree and bind locates the icon and three text
 * views beneath the ConstraintLayout root. A missing view ends the lookup with an error carrying
 * that view's resource name. The binding keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class NotificationGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public NotificationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView openText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.openText = openText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller decides where the detached root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens separately so
    // that the root itself is returned.
    View root = inflater.inflate(R.layout.dialog_notification_guide, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The lookups run in the order listed, and id is updated before each one so that the error
    // path below reports the right view.
    missingId: {
      id = R.id.ivNotification;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new NotificationGuideBinding((ConstraintLayout) rootView, icon, openText, subtitleText,
          titleText);
    }
    // Example: if tvSubTitle is missing, the icon and open-text lookups pass, id holds
    // R.id.tvSubTitle, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
