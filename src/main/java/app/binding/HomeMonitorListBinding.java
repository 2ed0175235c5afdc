/*
 * Binds the activity_homemonitor_list layout, a RelativeLayout root with twelve required child
 * views of image, text, layout, refresh and list types. Both inflate overloads only build the view
 * tree and hand it to bind, which resolves every child by id in one fixed order. If any child is
 * absent, bind throws before building anything, so a returned binding always has all twelve fields
 * set. The object keeps no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;
import com.wellaren.videocall.widget.NullableRecyclerView;
import com.selsarix.tvpi.library.views.LoadTipsView;
import com.liaoinstan.springview.widget.SpringView;

public final class HomeMonitorListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout applyLayout;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadTipsView loadtipview;

  @NonNull
  public final SpringView refreshLayout;

  @NonNull
  public final NullableRecyclerView rvContacts;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvApplyCount;

  @NonNull
  public final TextView tvLoginStatus;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionDesc;

  /**
   * Stores the views as given without checks; bind is the path that guarantees none is null before
   * calling this.
   */
  public HomeMonitorListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout applyLayout, @NonNull ImageView ivApply,
      @NonNull ImageView ivBack, @NonNull LoadTipsView loadtipview,
      @NonNull SpringView refreshLayout, @NonNull NullableRecyclerView rvContacts,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvApplyCount,
      @NonNull TextView tvLoginStatus, @NonNull TextView tvMoreInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvVersionDesc) {
    this.rootView = rootView;
    this.applyLayout = applyLayout;
    this.ivApply = ivApply;
    this.ivBack = ivBack;
    this.loadtipview = loadtipview;
    this.refreshLayout = refreshLayout;
    this.rvContacts = rvContacts;
    this.titleBar = titleBar;
    this.tvApplyCount = tvApplyCount;
    this.tvLoginStatus = tvLoginStatus;
    this.tvMoreInfo = tvMoreInfo;
    this.tvTitle = tvTitle;
    this.tvVersionDesc = tvVersionDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMonitorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMonitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the inflater only reads parent's layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_homemonitor_list, parent, false);
    // addView on a null parent throws, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMonitorListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was missing;
    // with several absent, the earliest step wins, e.g. if both ivBack and tvTitle are gone the
    // error names ivBack.
    missingId: {
      id = R.id.applyLayout;
      // findChildViewById searches below the root and returns null when no view has the id; a view
      // with the id but of another class fails the assignment with ClassCastException instead.
      RelativeLayout applyLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyLayout == null) {
        break missingId;
      }

      id = R.id.ivApply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loadtipview;
      LoadTipsView loadtipview = ViewBindings.findChildViewById(rootView, id);
      if (loadtipview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SpringView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      NullableRecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvApplyCount;
      TextView tvApplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCount == null) {
        break missingId;
      }

      id = R.id.tv_login_status;
      TextView tvLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginStatus == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_desc;
      TextView tvVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new HomeMonitorListBinding((RelativeLayout) rootView, applyLayout, ivApply, ivBack,
          loadtipview, refreshLayout, rvContacts, titleBar, tvApplyCount, tvLoginStatus,
          tvMoreInfo, tvTitle, tvVersionDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in, e.g., id/tv_version_desc rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
