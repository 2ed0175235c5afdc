/*
 * Binds the item_video_call_add_contacts_wait layout, a ConstraintLayout row with cover, status
 * and type images and id and name text views. bind checks the five children in field order and
 * constructs the holder only once all are found, so an instance made by bind never carries a null
 * field. The inflate overloads only supply the tree to bind. The holder stores references and does
 * no setup of the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellaren.videocall.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddContactsWaitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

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

  /**
   * The constructor stores its arguments as given and checks none of them; only bind guarantees
   * that each is present in the layout.
   */
  public ItemAddContactsWaitBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivContactsCover, @NonNull ImageView ivContactsStatus,
      @NonNull ImageView ivContactsType, @NonNull TextView tvContactsId,
      @NonNull TextView tvContactsName) {
    this.root = root;
    this.ivContactsCover = ivContactsCover;
    this.ivContactsStatus = ivContactsStatus;
    this.ivContactsType = ivContactsType;
    this.tvContactsId = tvContactsId;
    this.tvContactsName = tvContactsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAddContactsWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddContactsWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is governed by the flag below.
    View root = inflater.inflate(R.layout.item_video_call_add_contacts_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddContactsWaitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_contacts_cover;
      // Each lookup typed as ImageView requires the view under that id to be one; another class
      // fails with ClassCastException.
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

      return new ItemAddContactsWaitBinding((ConstraintLayout) rootView, ivContactsCover,
          ivContactsStatus, ivContactsType, tvContactsId, tvContactsName);
    }
    // getResourceName turns the int id back into its package:type/entry form, e.g.
    // <package>:id/tv_contacts_id when only the last two views are absent, because tv_contacts_id
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
