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

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binds activity_add_contacts_buy_id. All six child views are required, and binding fails at the
 * first one that is absent.
 */
public final class ActivityAddContactsBuyIdBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final LoadingButton btSave;

  @o0_2
  public final DeletableEditText etInputName;

  @o0_2
  public final DeletableEditText etInputPhoneNumber;

  @o0_2
  public final RecyclerView rvNickname;

  @o0_2
  public final TextView tvSubTitle;

  @o0_2
  public final TextView tvTitle;

  public ActivityAddContactsBuyIdBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 LoadingButton btSave, @o0_2 DeletableEditText etInputName,
      @o0_2 DeletableEditText etInputPhoneNumber, @o0_2 RecyclerView rvNickname,
      @o0_2 TextView tvSubTitle, @o0_2 TextView tvTitle) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etInputName = etInputName;
    this.etInputPhoneNumber = etInputPhoneNumber;
    this.rvNickname = rvNickname;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static ActivityAddContactsBuyIdBinding inflate(@o0_2 LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against. Pass the
    // parent when the root's size matters.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityAddContactsBuyIdBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added by addView below, so the bound view is
    // always the layout root.
    View root = inflater.inflate(R.layout.activity_add_contacts_buy_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityAddContactsBuyIdBinding bind(@o0_2 View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order. When several views are missing, only the earliest is named in
    // the exception, starting with bt_save.
    missingId: {
      id = R.id.bt_save;
      // This cast ties bt_save to LoadingButton, while the scan layout binds the same id as a
      // plain TextView. Changing either layout's type breaks only its own binding.
      LoadingButton btSave = (LoadingButton) d_2.a(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      DeletableEditText etInputName = (DeletableEditText) d_2.a(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.et_input_phone_number;
      DeletableEditText etInputPhoneNumber = (DeletableEditText) d_2.a(rootView, id);
      if (etInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rv_nickname;
      RecyclerView rvNickname = (RecyclerView) d_2.a(rootView, id);
      if (rvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) d_2.a(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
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
