/*
 * Binds one item of the item_video_call_add_contacts layout: a ConstraintLayout root, exposed both
 * as rootView and as rootAlias, with five required children. bind casts the root for rootAlias
 * first, then looks up each child id in order and returns a binding only when all are found. The
 * first missing id is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellaren.videocall.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoCallAddContactsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is taken from the root passed to bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final RoundedImageView ivContactsCover;

  @NonNull
  public final ImageView ivContactsStatus;

  @NonNull
  public final ImageView ivContactsType;

  @NonNull
  public final TextView tvContactsId;

  @NonNull
  public final TextView tvContactsName;

  public ItemVideoCallAddContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootAlias, @NonNull RoundedImageView ivContactsCover,
      @NonNull ImageView ivContactsStatus, @NonNull ImageView ivContactsType,
      @NonNull TextView tvContactsId, @NonNull TextView tvContactsName) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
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
  public static ItemVideoCallAddContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied with addView after inflation rather than by the inflater, so it
   * needs a non-null parent when true.
   */
  @NonNull
  public static ItemVideoCallAddContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_call_add_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCallAddContactsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id on that view. For example, with iv_contacts_status
    // missing, the break comes after iv_contacts_cover is found, and iv_contacts_type onward are
    // skipped.
    missingId: {
      // The root cast runs before any lookup, so a root of another class fails with
      // ClassCastException even if every child is present.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.iv_contacts_cover;
      RoundedImageView ivContactsCover = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContactsCover == null) {
        break missingId;
      }

      id = R.id.iv_contacts_status;
      ImageView ivContactsStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContactsStatus == null) {
        break missingId;
      }

      id = R.id.iv_contacts_type;
      ImageView ivContactsType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContactsType == null) {
        break missingId;
      }

      id = R.id.tv_contacts_id;
      TextView tvContactsId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactsId == null) {
        break missingId;
      }

      id = R.id.tv_contacts_name;
      TextView tvContactsName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactsName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root is cast again, yielding the same
      // object already held in rootAlias.
      return new ItemVideoCallAddContactsBinding((ConstraintLayout) rootView, rootAlias,
          ivContactsCover, ivContactsStatus, ivContactsType, tvContactsId, tvContactsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
