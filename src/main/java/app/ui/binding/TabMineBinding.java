/*
 * Binds the mine tab layout, a LinearLayout root holding four LinearLayout rows, a RelativeLayout
 * header, a ShapeableImageView and a nickname TextView. inflate passes the new root to bind. bind
 * resolves the seven ids in order and builds the binding only when all exist, otherwise throwing
 * with the name of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarix.link.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout envLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView tvNickName;

  /**
   * Four of the parameters are LinearLayouts (aboutLayout, envLayout, feedbackLayout,
   * settingLayout), so passing them out of order would compile and swap views; bind's final call
   * gives the expected order.
   */
  public TabMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull LinearLayout envLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull RelativeLayout headLayout, @NonNull ShapeableImageView ivHead,
      @NonNull LinearLayout settingLayout, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.envLayout = envLayout;
    this.feedbackLayout = feedbackLayout;
    this.headLayout = headLayout;
    this.ivHead = ivHead;
    this.settingLayout = settingLayout;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, when requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMineBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // For example, if headLayout is missing, the first three lookups succeed, id stays at
    // R.id.headLayout when the break jumps out, and ivHead, settingLayout and tvNickName are never
    // searched.
    missingId: {
      id = R.id.aboutLayout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.envLayout;
      LinearLayout envLayout = ViewBindings.findChildViewById(rootView, id);
      if (envLayout == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.headLayout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // If the view with id ivHead is not a ShapeableImageView, this assignment throws
      // ClassCastException instead of taking the missing-view path.
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws before any binding is returned.
      return new TabMineBinding((LinearLayout) rootView, aboutLayout, envLayout, feedbackLayout,
          headLayout, ivHead, settingLayout, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
