/*
 * Binds an empty-state layout whose RelativeLayout root holds two text views. inflate builds the
 * tree and passes it to bind. bind casts the root, then looks up each child by ID and throws for
 * the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;

public final class EmptyContactsMonitorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The same object as rootView; bind assigns both from the root.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvEmptyAddContacts;

  @NonNull
  public final TextView tvEmptyTitle;

  public EmptyContactsMonitorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView tvEmptyAddContacts,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvEmptyAddContacts = tvEmptyAddContacts;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyContactsMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyContactsMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, leaving that to the attachToParent branch, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.empty_contacts_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyContactsMonitorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root that is not a RelativeLayout fails with ClassCastException before
      // either child lookup.
      RelativeLayout layout = (RelativeLayout) rootView;

      // A view with this ID that is not a TextView fails at this generic assignment.
      id = R.id.tv_empty_add_contacts;
      TextView tvEmptyAddContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAddContacts == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new EmptyContactsMonitorBinding((RelativeLayout) rootView, layout, tvEmptyAddContacts,
          tvEmptyTitle);
    }
    // Reached only after a break; the ID holds the lookup that returned null, shown as its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
