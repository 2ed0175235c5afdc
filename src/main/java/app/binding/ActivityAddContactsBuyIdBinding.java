/*
 * Holds typed references to the child views of the activity_add_contacts_buy_id layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up each child id in a
 * fixed order and builds the object only when all six are found. The first id that is missing
 * stops the lookup and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.widget.DeletableEditText;
import com.wellaren.videocall.widget.LoadingButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddContactsBuyIdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton btSave;

  @NonNull
  public final DeletableEditText etInputName;

  @NonNull
  public final DeletableEditText etInputPhoneNumber;

  @NonNull
  public final RecyclerView rvNickname;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ActivityAddContactsBuyIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btSave, @NonNull DeletableEditText etInputName,
      @NonNull DeletableEditText etInputPhoneNumber, @NonNull RecyclerView rvNickname,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etInputName = etInputName;
    this.etInputPhoneNumber = etInputPhoneNumber;
    this.rvNickname = rvNickname;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller places it.
   */
  @NonNull
  public static ActivityAddContactsBuyIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and the root is added by hand
   * afterwards, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityAddContactsBuyIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_contacts_buy_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactsBuyIdBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id still set to the missing view, which skips the
    // constructor. The check order decides what is reported: with tv_sub_title and tv_title both
    // absent, the message names tv_sub_title.
    missingId: {
      id = R.id.bt_save;
      // findChildViewById searches below rootView, not rootView itself. A view found under this id
      // but of another class makes the cast throw ClassCastException instead of the missing-view
      // error.
      LoadingButton btSave = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      DeletableEditText etInputName = (DeletableEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.et_input_phone_number;
      DeletableEditText etInputPhoneNumber = (DeletableEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rv_nickname;
      RecyclerView rvNickname = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAddContactsBuyIdBinding((ConstraintLayout) rootView, btSave, etInputName,
          etInputPhoneNumber, rvNickname, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
