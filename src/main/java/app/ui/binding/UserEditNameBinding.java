/*
 * Holds typed references to the views of activity_user_editname, whose root is a RelativeLayout.
 * The inflate overloads build the layout and defer to bind. bind searches beneath the root for
 * eight required children, in a fixed order, and passes them to the constructor. The first child
 * not found ends the search, and bind throws an error with that ID's resource name. The fields are
 * assigned once and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class UserEditNameBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so both the constructor and getRoot expose the root with that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final RelativeLayout editRl;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final LinearLayout tipsLl;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final EditText userEtName;

  public UserEditNameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
      @NonNull ImageView deleteBtn, @NonNull RelativeLayout editRl,
      @NonNull LinearLayout rowOne, @NonNull TextView saveBtn, @NonNull LinearLayout tipsLl,
      @NonNull RelativeLayout titleRl, @NonNull EditText userEtName) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.deleteBtn = deleteBtn;
    this.editRl = editRl;
    this.rowOne = rowOne;
    this.saveBtn = saveBtn;
    this.tipsLl = tipsLl;
    this.titleRl = titleRl;
    this.userEtName = userEtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built for the root; attaching is done by
    // hand below, so the inflated root is returned.
    View root = inflater.inflate(R.layout.activity_user_editname, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEditNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves this block with id still set to the view that was not found, which the
    // error path reads.
    missingId: {
      // The IDs in this layout are snake_case while the fields are camelCase, e.g. back_img maps
      // to backImg.
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.edit_rl;
      RelativeLayout editRl = ViewBindings.findChildViewById(rootView, id);
      if (editRl == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tips_ll;
      LinearLayout tipsLl = ViewBindings.findChildViewById(rootView, id);
      if (tipsLl == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.user_et_name;
      EditText userEtName = ViewBindings.findChildViewById(rootView, id);
      if (userEtName == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast.
      return new UserEditNameBinding((RelativeLayout) rootView, backImg, deleteBtn, editRl, rowOne,
          saveBtn, tipsLl, titleRl, userEtName);
    }
    // Example: if tips_ll is missing, five lookups have succeeded, id holds R.id.tips_ll, and its
    // full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
