package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMpDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView devText;

  @NonNull
  public final TextView descText;

  /**
   * Declared as the Material components ShapeableImageView; bind fills it from the profile_image
   * id.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView subtitleText;

  /**
   * A RelativeLayout container although its id is tvAbout; the cast in bind depends on the layout
   * using a RelativeLayout there.
   */
  @NonNull
  public final RelativeLayout aboutContainer;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView copyrightText;

  public ActivityMpDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView nameText, @NonNull TextView devText, @NonNull TextView descText,
      @NonNull ShapeableImageView avatar, @NonNull TextView subtitleText,
      @NonNull RelativeLayout aboutContainer, @NonNull TextView versionText,
      @NonNull TextView copyrightText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.nameText = nameText;
    this.devText = devText;
    this.descText = descText;
    this.avatar = avatar;
    this.subtitleText = subtitleText;
    this.aboutContainer = aboutContainer;
    this.versionText = versionText;
    this.copyrightText = copyrightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies LayoutParams; a true attachToParent
    // then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_mp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup's id is stored before searching so that, after a break, the throw below reports
    // exactly the view that was absent, e.g. tvAbout if that container is missing from the layout.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // devText is read from the devTV id; renaming either the field or the id means updating this
      // line to keep them paired.
      id = R.id.devTV;
      TextView devText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (devText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      RelativeLayout aboutContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutContainer == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.tvcopyright;
      TextView copyrightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which here matches lookup order;
      // swapping two TextViews would still compile yet bind text to the wrong field.
      return new ActivityMpDetailBinding((ConstraintLayout) rootView, appIcon, nameText, devText,
          descText, avatar, subtitleText, aboutContainer, versionText, copyrightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
