/*
 * Binds a contacts footer layout with three image views and two text views on a ConstraintLayout
 * root. inflate builds the tree and hands it to bind. bind casts the root, then resolves each
 * child by ID in field order and throws at the first absent one. A returned instance therefore has
 * all six fields non-null.
 */
package app.binding;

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

import com.wellaren.videocall.R;

public final class FooterViewContactsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivContactsCover;

  @NonNull
  public final ImageView ivContactsStatus;

  @NonNull
  public final ImageView ivContactsType;

  @NonNull
  public final TextView tvContactsId;

  @NonNull
  public final TextView tvContactsName;

  public FooterViewContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivContactsCover,
      @NonNull ImageView ivContactsStatus, @NonNull ImageView ivContactsType,
      @NonNull TextView tvContactsId, @NonNull TextView tvContactsName) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivContactsCover = ivContactsCover;
    this.ivContactsStatus = ivContactsStatus;
    this.ivContactsType = ivContactsType;
    this.tvContactsId = tvContactsId;
    this.tvContactsName = tvContactsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterViewContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterViewContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only provides layout params, and the
    // branch below adds the root if requested.
    View root = inflater.inflate(R.layout.footer_view_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterViewContactsBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup, so the exception names the first missing view. For
    // example, if iv_contacts_type and tv_contacts_name are both absent, only iv_contacts_type is
    // reported, because the block is left there.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException ahead of any
      // missing-ID error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_contacts_cover;
      // The generic result is assigned to ImageView, so a view with this ID of an unrelated class
      // fails here.
      ImageView ivContactsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsCover == null) {
        break missingId;
      }

      id = R.id.iv_contacts_status;
      ImageView ivContactsStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsStatus == null) {
        break missingId;
      }

      id = R.id.iv_contacts_type;
      ImageView ivContactsType = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsType == null) {
        break missingId;
      }

      id = R.id.tv_contacts_id;
      TextView tvContactsId = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsId == null) {
        break missingId;
      }

      id = R.id.tv_contacts_name;
      TextView tvContactsName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsName == null) {
        break missingId;
      }

      return new FooterViewContactsBinding((ConstraintLayout) rootView, layout, ivContactsCover,
          ivContactsStatus, ivContactsType, tvContactsId, tvContactsName);
    }
    // Resolves the failed ID to its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
