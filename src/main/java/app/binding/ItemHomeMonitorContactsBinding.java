package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellaren.videocall.R;
import com.makeramen.roundedimageview.RoundedImageView;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binds item_home_monitor_contacts: a LinearLayout root with nine required descendants.
 */
public final class ItemHomeMonitorContactsBinding implements c_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final ConstraintLayout clContactsInfo;

  @o0_2
  public final RoundedImageView ivContactsCover;

  @o0_2
  public final ImageView ivContactsTypeFlag;

  /**
   * Despite the iv prefix this field is a TextView. The cast below throws ClassCastException if
   * iv_home_monitor is declared as any other view type.
   */
  @o0_2
  public final TextView ivHomeMonitor;

  @o0_2
  public final RelativeLayout rlHandleRequest;

  @o0_2
  public final TextView tvAgree;

  @o0_2
  public final TextView tvContactsId;

  @o0_2
  public final TextView tvContactsName;

  @o0_2
  public final TextView tvRefuse;

  public ItemHomeMonitorContactsBinding(@o0_2 LinearLayout rootView,
      @o0_2 ConstraintLayout clContactsInfo, @o0_2 RoundedImageView ivContactsCover,
      @o0_2 ImageView ivContactsTypeFlag, @o0_2 TextView ivHomeMonitor,
      @o0_2 RelativeLayout rlHandleRequest, @o0_2 TextView tvAgree,
      @o0_2 TextView tvContactsId, @o0_2 TextView tvContactsName, @o0_2 TextView tvRefuse) {
    this.rootView = rootView;
    this.clContactsInfo = clContactsInfo;
    this.ivContactsCover = ivContactsCover;
    this.ivContactsTypeFlag = ivContactsTypeFlag;
    this.ivHomeMonitor = ivHomeMonitor;
    this.rlHandleRequest = rlHandleRequest;
    this.tvAgree = tvAgree;
    this.tvContactsId = tvContactsId;
    this.tvContactsName = tvContactsName;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @o0_2
  public LinearLayout a() {
    return rootView;
  }

  @o0_2
  public static ItemHomeMonitorContactsBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ItemHomeMonitorContactsBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.item_home_monitor_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ItemHomeMonitorContactsBinding bind(@o0_2 View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Checks follow field order, so a layout missing several views reports only the first,
    // starting with cl_contacts_info.
    missingId: {
      id = R.id.cl_contacts_info;
      ConstraintLayout clContactsInfo = (ConstraintLayout) d_2.a(rootView, id);
      if (clContactsInfo == null) {
        break missingId;
      }

      id = R.id.iv_contacts_cover;
      RoundedImageView ivContactsCover = (RoundedImageView) d_2.a(rootView, id);
      if (ivContactsCover == null) {
        break missingId;
      }

      id = R.id.iv_contacts_type_flag;
      ImageView ivContactsTypeFlag = (ImageView) d_2.a(rootView, id);
      if (ivContactsTypeFlag == null) {
        break missingId;
      }

      id = R.id.iv_home_monitor;
      TextView ivHomeMonitor = (TextView) d_2.a(rootView, id);
      if (ivHomeMonitor == null) {
        break missingId;
      }

      // rl_handle_request, tv_agree and tv_refuse are required like the rest. Hiding them at
      // runtime is fine, but deleting them from the layout makes every bind throw.
      id = R.id.rl_handle_request;
      RelativeLayout rlHandleRequest = (RelativeLayout) d_2.a(rootView, id);
      if (rlHandleRequest == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) d_2.a(rootView, id);
      if (tvAgree == null) {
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

      id = R.id.tv_refuse;
      TextView tvRefuse = (TextView) d_2.a(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, the cast throws ClassCastException rather than
      // the missing-view message.
      return new ItemHomeMonitorContactsBinding((LinearLayout) rootView, clContactsInfo,
          ivContactsCover, ivContactsTypeFlag, ivHomeMonitor, rlHandleRequest, tvAgree, tvContactsId,
          tvContactsName, tvRefuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
