package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.widget.DeletableEditText;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binds activity_add_contacts_buy_scane. The layout name is spelled that way and must match the
 * resource.
 */
public final class ActivityAddContactsBuyScanBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView here, unlike the LoadingButton bound under the same id in the buy-id layout.
   */
  @o0_2
  public final TextView btSave;

  @o0_2
  public final DeletableEditText etInputName;

  @o0_2
  public final RecyclerView rvNickname;

  @o0_2
  public final TextView tvNumber;

  @o0_2
  public final TextView tvTitle;

  public ActivityAddContactsBuyScanBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 TextView btSave, @o0_2 DeletableEditText etInputName,
      @o0_2 RecyclerView rvNickname, @o0_2 TextView tvNumber, @o0_2 TextView tvTitle) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etInputName = etInputName;
    this.rvNickname = rvNickname;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static ActivityAddContactsBuyScanBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityAddContactsBuyScanBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below, so the root is what
    // gets bound.
    View root = inflater.inflate(R.layout.activity_add_contacts_buy_scane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityAddContactsBuyScanBinding bind(@o0_2 View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw, which names the id set just before it.
    // The order below decides which missing view is reported.
    missingId: {
      id = R.id.bt_save;
      TextView btSave = (TextView) d_2.a(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      DeletableEditText etInputName = (DeletableEditText) d_2.a(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.rv_nickname;
      RecyclerView rvNickname = (RecyclerView) d_2.a(rootView, id);
      if (rvNickname == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) d_2.a(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAddContactsBuyScanBinding((ConstraintLayout) rootView, btSave, etInputName,
          rvNickname, tvNumber, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
