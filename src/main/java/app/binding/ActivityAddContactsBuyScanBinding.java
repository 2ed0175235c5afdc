/*
 * Gives typed access to the views of the activity_add_contacts_buy_scane layout under a
 * ConstraintLayout root. Inflation is routed into bind, which resolves five child ids one after
 * another. It either returns a fully filled object or throws a NullPointerException naming the
 * first id it could not find.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and assigned once. The constructor accepts whatever it is given, so the
 * non-null guarantee holds only for instances built through bind.
 */
public final class ActivityAddContactsBuyScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btSave;

  @NonNull
  public final DeletableEditText etInputName;

  @NonNull
  public final RecyclerView rvNickname;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  public ActivityAddContactsBuyScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btSave, @NonNull DeletableEditText etInputName,
      @NonNull RecyclerView rvNickname, @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etInputName = etInputName;
    this.rvNickname = rvNickname;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactsBuyScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactsBuyScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view afterwards when the flag is set gives the same tree as attaching during
    // inflation, but a true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_add_contacts_buy_scane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactsBuyScanBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Every lookup below assigns id before searching, so whichever lookup fails leaves exactly its
    // own id for the message after the block.
    missingId: {
      id = R.id.bt_save;
      TextView btSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      DeletableEditText etInputName = (DeletableEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.rv_nickname;
      RecyclerView rvNickname = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNickname == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ActivityAddContactsBuyScanBinding((ConstraintLayout) rootView, btSave, etInputName,
          rvNickname, tvNumber, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, for example one ending in
    // id/tv_number when that view is absent, so the message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
