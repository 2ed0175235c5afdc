/*
 * Binds the upgrade notice layout: a ConstraintLayout root with title, content, confirm and
 * more-info text views. inflate builds the tree and bind resolves the four texts in order,
 * throwing on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;

/**
 * 升级提示界面布局
 */
public final class UpgradeNotifyBinding implements ViewBinding {
  /**
   * The layout's top view, the same object passed to bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  /** 升级提示 */
  @NonNull
  public final TextView confirmTv;

  /** 升级提示：内容信息 */
  @NonNull
  public final TextView content;

  /**
   * Typed as TextView, so the view in the layout with id more_info must be a TextView or a
   * subclass of one.
   */
  @NonNull
  public final TextView moreInfo;

  /** 升级提示 */
  @NonNull
  public final TextView title;

  public UpgradeNotifyBinding(@NonNull ConstraintLayout root, @NonNull TextView confirmTv,
      @NonNull TextView content, @NonNull TextView moreInfo, @NonNull TextView title) {
    this.root = root;
    this.confirmTv = confirmTv;
    this.content = content;
    this.moreInfo = moreInfo;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UpgradeNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind receives this root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.upgrade_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // confirm_tv, content and title are shared id constants also used by the deletion dialog.
      // That works because each lookup is limited to the views under this rootView.
      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four texts exist. rootView must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new UpgradeNotifyBinding((ConstraintLayout) rootView, confirmTv, content, moreInfo,
          title);
    }
    // If the first three views exist but title does not, id equals R.id.title and the message ends
    // in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
