package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellaren.videocall.R;
import com.makeramen.roundedimageview.RoundedImageView;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binds item_video_call_add_contacts. rootAlias and rootView hold the same ConstraintLayout.
 */
public final class ItemVideoCallAddContactsBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final ConstraintLayout rootAlias;

  @o0_2
  public final RoundedImageView ivContactsCover;

  @o0_2
  public final ImageView ivContactsStatus;

  @o0_2
  public final ImageView ivContactsType;

  @o0_2
  public final TextView tvContactsId;

  @o0_2
  public final TextView tvContactsName;

  public ItemVideoCallAddContactsBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 ConstraintLayout rootAlias, @o0_2 RoundedImageView ivContactsCover,
      @o0_2 ImageView ivContactsStatus, @o0_2 ImageView ivContactsType,
      @o0_2 TextView tvContactsId, @o0_2 TextView tvContactsName) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.ivContactsCover = ivContactsCover;
    this.ivContactsStatus = ivContactsStatus;
    this.ivContactsType = ivContactsType;
    this.tvContactsId = tvContactsId;
    this.tvContactsName = tvContactsName;
  }

  @Override
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static ItemVideoCallAddContactsBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ItemVideoCallAddContactsBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_video_call_add_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ItemVideoCallAddContactsBinding bind(@o0_2 View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup and sets no id. A wrong root type throws
      // ClassCastException immediately instead of a missing-view error.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      // From here on, each lookup sets id first, so a break always reports the view that was not
      // found.
      id = R.id.iv_contacts_cover;
      RoundedImageView ivContactsCover = (RoundedImageView) d_2.a(rootView, id);
      if (ivContactsCover == null) {
        break missingId;
      }

      id = R.id.iv_contacts_status;
      ImageView ivContactsStatus = (ImageView) d_2.a(rootView, id);
      if (ivContactsStatus == null) {
        break missingId;
      }

      id = R.id.iv_contacts_type;
      ImageView ivContactsType = (ImageView) d_2.a(rootView, id);
      if (ivContactsType == null) {
        break missingId;
      }

      id = R.id.tv_contacts_id;
      TextView tvContactsId = (TextView) d_2.a(rootView, id);
      if (tvContactsId == null) {
        break missingId;
      }

      id = R.id.tv_contacts_name;
      TextView tvContactsName = (TextView) d_2.a(rootView, id);
      if (tvContactsName == null) {
        break missingId;
      }

      // The same root object fills both root fields. The second cast cannot fail once the first
      // has succeeded.
      return new ItemVideoCallAddContactsBinding((ConstraintLayout) rootView, rootAlias,
          ivContactsCover, ivContactsStatus, ivContactsType, tvContactsId, tvContactsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
