/*
 * Binds one item of the item_home_monitor_contacts layout: a LinearLayout root with nine required
 * children, namely a ConstraintLayout, a RelativeLayout, a RoundedImageView, an ImageView and five
 * TextViews. Both inflate overloads feed bind, which searches the ids in a fixed order and builds
 * the binding only when all nine exist. The first missing id aborts the search and is reported by
 * resource name in a NullPointerException.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeMonitorContactsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContactsInfo;

  @NonNull
  public final RoundedImageView ivContactsCover;

  @NonNull
  public final ImageView ivContactsTypeFlag;

  /**
   * Typed as a TextView, so the view under iv_home_monitor must be a TextView or a subclass for
   * bind's cast to pass.
   */
  @NonNull
  public final TextView ivHomeMonitor;

  @NonNull
  public final RelativeLayout rlHandleRequest;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContactsId;

  @NonNull
  public final TextView tvContactsName;

  @NonNull
  public final TextView tvRefuse;

  /**
   * The constructor stores its arguments as given, without checks. Only bind guarantees they are
   * non-null views found under one root.
   */
  public ItemHomeMonitorContactsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContactsInfo, @NonNull RoundedImageView ivContactsCover,
      @NonNull ImageView ivContactsTypeFlag, @NonNull TextView ivHomeMonitor,
      @NonNull RelativeLayout rlHandleRequest, @NonNull TextView tvAgree,
      @NonNull TextView tvContactsId, @NonNull TextView tvContactsName, @NonNull TextView tvRefuse) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMonitorContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout params. attachToParent true adds the root
   * with addView afterwards and so requires a non-null parent.
   */
  @NonNull
  public static ItemHomeMonitorContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_monitor_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMonitorContactsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each null result breaks out with id on the failing lookup. For example, if tv_agree and
    // tv_refuse are both absent, tv_agree is reported, since it is checked first and the search
    // stops there.
    missingId: {
      id = R.id.cl_contacts_info;
      // findChildViewById searches the views below rootView, so cl_contacts_info may sit at any
      // depth but cannot be the root itself.
      ConstraintLayout clContactsInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContactsInfo == null) {
        break missingId;
      }

      id = R.id.iv_contacts_cover;
      RoundedImageView ivContactsCover = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContactsCover == null) {
        break missingId;
      }

      id = R.id.iv_contacts_type_flag;
      ImageView ivContactsTypeFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContactsTypeFlag == null) {
        break missingId;
      }

      id = R.id.iv_home_monitor;
      TextView ivHomeMonitor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeMonitor == null) {
        break missingId;
      }

      id = R.id.rl_handle_request;
      RelativeLayout rlHandleRequest = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHandleRequest == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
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

      id = R.id.tv_refuse;
      TextView tvRefuse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded. The root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ItemHomeMonitorContactsBinding((LinearLayout) rootView, clContactsInfo,
          ivContactsCover, ivContactsTypeFlag, ivHomeMonitor, rlHandleRequest, tvAgree, tvContactsId,
          tvContactsName, tvRefuse);
    }
    // getResourceName yields the full package:type/entry name, so the message shows an entry such
    // as id/tv_contacts_name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
