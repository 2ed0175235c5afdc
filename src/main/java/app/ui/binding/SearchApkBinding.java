/*
 * Binds the APK search screen to typed fields. These are two agreement tip texts, an explanation
 * text and a title text, an app icon and a system label ImageView, a RecyclerView, a
 * SmartRefreshLayout, a LinearLayout, and a TextView with the start_app_permision_btn ID. All ten
 * children and the ConstraintLayout root are resolved once in bind, so screen code can use the
 * public fields without further lookups. inflate only creates the tree and delegates to bind, so a
 * layout that lacks any child fails when the binding is created rather than on first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchApkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementTips;

  @NonNull
  public final TextView agreementTipsSecond;

  @NonNull
  public final RecyclerView apkRecycler;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView installAppExplain;

  @NonNull
  public final TextView localAppInstallTitle;

  @NonNull
  public final LinearLayout noPermissionLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView startAppPermissionButton;

  @NonNull
  public final ImageView systemLabel;

  /**
   * Stores the views exactly as given. Only bind ensures they come from one tree, so other callers
   * must pass children of rootView.
   */
  public SearchApkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementTips, @NonNull TextView agreementTipsSecond,
      @NonNull RecyclerView apkRecycler, @NonNull ImageView appIcon,
      @NonNull TextView installAppExplain, @NonNull TextView localAppInstallTitle,
      @NonNull LinearLayout noPermissionLayout, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView startAppPermissionButton, @NonNull ImageView systemLabel) {
    this.rootView = rootView;
    this.agreementTips = agreementTips;
    this.agreementTipsSecond = agreementTipsSecond;
    this.apkRecycler = apkRecycler;
    this.appIcon = appIcon;
    this.installAppExplain = installAppExplain;
    this.localAppInstallTitle = localAppInstallTitle;
    this.noPermissionLayout = noPermissionLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.startAppPermissionButton = startAppPermissionButton;
    this.systemLabel = systemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent for layout params but is not attached. addView does that
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_search_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchApkBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Ten lookups run in a fixed order and each one sets id first, so after a break id names the
    // earliest absent view. For example, if both apkRecycler and system_label are absent, only
    // apkRecycler is reported.
    missingId: {
      id = R.id.agreement_tips;
      TextView agreementTips = ViewBindings.findChildViewById(rootView, id);
      if (agreementTips == null) {
        break missingId;
      }

      id = R.id.agreement_tips_2;
      TextView agreementTipsSecond = ViewBindings.findChildViewById(rootView, id);
      if (agreementTipsSecond == null) {
        break missingId;
      }

      id = R.id.apkRecycler;
      RecyclerView apkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (apkRecycler == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.install_app_explain;
      TextView installAppExplain = ViewBindings.findChildViewById(rootView, id);
      if (installAppExplain == null) {
        break missingId;
      }

      id = R.id.local_app_install_title;
      TextView localAppInstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (localAppInstallTitle == null) {
        break missingId;
      }

      id = R.id.no_permission_layout;
      LinearLayout noPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so the local variable fixes the type. A view that has this
      // ID but a different class fails with ClassCastException at this assignment, not with the
      // missing-view message.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.start_app_permision_btn;
      TextView startAppPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (startAppPermissionButton == null) {
        break missingId;
      }

      id = R.id.system_label;
      ImageView systemLabel = ViewBindings.findChildViewById(rootView, id);
      if (systemLabel == null) {
        break missingId;
      }

      // This point is reached only when all ten lookups returned non-null. The root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new SearchApkBinding((ConstraintLayout) rootView, agreementTips, agreementTipsSecond,
          apkRecycler, appIcon, installAppExplain, localAppInstallTitle, noPermissionLayout,
          smartRefreshLayout, startAppPermissionButton, systemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
