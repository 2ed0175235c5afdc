/*
 * Binds the contacts-detail layout and exposes its call button, nickname input, cover image, call
 * row, nickname list and id text as typed fields. inflate creates the view tree and hands its root
 * to bind. bind looks up six children in a fixed order and builds the instance only after all of
 * them are found, so construction either sets every field or ends in an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.widget.DeletableEditText;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityContactsDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from the bt_call id and declared as a TextView, so this field gives callers only the
   * TextView API.
   */
  @NonNull
  public final TextView btCall;

  /**
   * The layout must use DeletableEditText for et_input_nickname, because the typed assignment in
   * bind casts to that class.
   */
  @NonNull
  public final DeletableEditText etInputNickname;

  @NonNull
  public final RoundedImageView ivContactsCover;

  @NonNull
  public final RelativeLayout rlCall;

  @NonNull
  public final RecyclerView rvNickname;

  @NonNull
  public final TextView tvContactsId;

  /**
   * Arguments must follow the order bind passes them; two of them are TextViews, so swapping those
   * compiles but binds the wrong views.
   */
  public ActivityContactsDetailBinding(@NonNull ConstraintLayout root, @NonNull TextView btCall,
      @NonNull DeletableEditText etInputNickname, @NonNull RoundedImageView ivContactsCover,
      @NonNull RelativeLayout rlCall, @NonNull RecyclerView rvNickname,
      @NonNull TextView tvContactsId) {
    this.root = root;
    this.btCall = btCall;
    this.etInputNickname = etInputNickname;
    this.ivContactsCover = ivContactsCover;
    this.rlCall = rlCall;
    this.rvNickname = rvNickname;
    this.tvContactsId = tvContactsId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityContactsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that match that container even when it is not
    // attached.
    View root = inflater.inflate(R.layout.activity_contacts_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.bt_call;
      TextView btCall = ViewBindings.findChildViewById(rootView, id);
      if (btCall == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so later ids are never checked: if et_input_nickname is
      // absent, iv_contacts_cover and the rest are not looked up.
      id = R.id.et_input_nickname;
      DeletableEditText etInputNickname = ViewBindings.findChildViewById(rootView, id);
      if (etInputNickname == null) {
        break missingId;
      }

      id = R.id.iv_contacts_cover;
      RoundedImageView ivContactsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsCover == null) {
        break missingId;
      }

      id = R.id.rl_call;
      RelativeLayout rlCall = ViewBindings.findChildViewById(rootView, id);
      if (rlCall == null) {
        break missingId;
      }

      id = R.id.rv_nickname;
      RecyclerView rvNickname = ViewBindings.findChildViewById(rootView, id);
      if (rvNickname == null) {
        break missingId;
      }

      id = R.id.tv_contacts_id;
      TextView tvContactsId = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsId == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type throws ClassCastException here
      // after all six children were found.
      return new ActivityContactsDetailBinding((ConstraintLayout) rootView, btCall, etInputNickname,
          ivContactsCover, rlCall, rvNickname, tvContactsId);
    }
    // id still holds the id that failed, so with iv_contacts_cover missing the message names
    // iv_contacts_cover and not the ids already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
