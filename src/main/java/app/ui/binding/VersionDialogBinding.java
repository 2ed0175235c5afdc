/*
 * Binds layout custom_version_dialog_layout: inflate builds the RelativeLayout tree, and bind
 * looks up five required children. They are tvContent, tvTitle, upgradeContentLayout and the two
 * versionchecklib cancel and commit views, returned in a holder with the root. A missing child
 * makes bind throw a NullPointerException naming its resource.
 */
package app.ui.binding;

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

import com.selsarix.link.R;

public final class VersionDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout upgradeContentLayout;

  /**
   * An ImageView, while the matching commit field is a TextView; the layout must use those types
   * at these ids.
   */
  @NonNull
  public final ImageView versionchecklibVersionDialogCancel;

  @NonNull
  public final TextView versionchecklibVersionDialogCommit;

  public VersionDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull RelativeLayout upgradeContentLayout,
      @NonNull ImageView versionchecklibVersionDialogCancel,
      @NonNull TextView versionchecklibVersionDialogCommit) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.upgradeContentLayout = upgradeContentLayout;
    this.versionchecklibVersionDialogCancel = versionchecklibVersionDialogCancel;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached tree and must
    // add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so the parent only supplies layout
    // parameters and the explicit addView does the attaching.
    View root = inflater.inflate(R.layout.custom_version_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, leaving id on the view that was not found.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.upgrade_content_layout;
      RelativeLayout upgradeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeContentLayout == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_cancel;
      ImageView versionchecklibVersionDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCancel == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_commit;
      TextView versionchecklibVersionDialogCommit = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCommit == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast needs the layout root to be a
      // RelativeLayout.
      return new VersionDialogBinding((RelativeLayout) rootView, tvContent, tvTitle,
          upgradeContentLayout, versionchecklibVersionDialogCancel, versionchecklibVersionDialogCommit);
    }
    // Builds the error text from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
