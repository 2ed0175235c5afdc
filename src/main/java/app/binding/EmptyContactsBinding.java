/*
 * Binds an empty-state layout made of a CommonTitleBar child and three text views on a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind first casts the root,
 * then looks up each child by ID and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;
import com.wellaren.videocall.widget.CommonTitleBar;

public final class EmptyContactsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CommonTitleBar emptyTitleBar;

  @NonNull
  public final TextView tvEmptyAddContacts;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyVideoCallId;

  public EmptyContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull CommonTitleBar emptyTitleBar,
      @NonNull TextView tvEmptyAddContacts, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvEmptyVideoCallId) {
    this.rootView = rootView;
    this.layout = layout;
    this.emptyTitleBar = emptyTitleBar;
    this.tvEmptyAddContacts = tvEmptyAddContacts;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyVideoCallId = tvEmptyVideoCallId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent only shapes layout params, and
    // attachment happens in the branch below.
    View root = inflater.inflate(R.layout.empty_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyContactsBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress. After a break it names the view that was not found;
    // for example, if only tv_empty_title is absent, that name appears in the message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.empty_title_bar;
      // The generic lookup result is assigned to CommonTitleBar, so a view with this ID of another
      // class fails the assignment.
      CommonTitleBar emptyTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleBar == null) {
        break missingId;
      }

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

      id = R.id.tv_empty_video_call_id;
      TextView tvEmptyVideoCallId = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyVideoCallId == null) {
        break missingId;
      }

      return new EmptyContactsBinding((ConstraintLayout) rootView, layout, emptyTitleBar,
          tvEmptyAddContacts, tvEmptyTitle, tvEmptyVideoCallId);
    }
    // Converts the ID to its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
