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

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the nine views of activity_mp_detail. Several fields carry names that differ from their
 * view ids.
 */
public final class ActivityMpDetailBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final ImageView appIcon;

  @o0_2
  public final TextView nameText;

  @o0_2
  public final TextView devText;

  @o0_2
  public final TextView descText;

  @o0_2
  public final ShapeableImageView avatar;

  @o0_2
  public final TextView subtitleText;

  @o0_2
  public final RelativeLayout aboutContainer;

  @o0_2
  public final TextView versionText;

  @o0_2
  public final TextView copyrightText;

  public ActivityMpDetailBinding(@o0_2 ConstraintLayout rootView, @o0_2 ImageView appIcon,
      @o0_2 TextView nameText, @o0_2 TextView devText, @o0_2 TextView descText,
      @o0_2 ShapeableImageView avatar, @o0_2 TextView subtitleText,
      @o0_2 RelativeLayout aboutContainer, @o0_2 TextView versionText,
      @o0_2 TextView copyrightText) {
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
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static ActivityMpDetailBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityMpDetailBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root. A null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.activity_mp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityMpDetailBinding bind(@o0_2 View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so the exception names the first missing view in this order.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = (ImageView) d_2.a(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) d_2.a(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The id devTV is exposed as devText.
      id = R.id.devTV;
      TextView devText = (TextView) d_2.a(rootView, id);
      if (devText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = (TextView) d_2.a(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The id profile_image is exposed as avatar and must be a ShapeableImageView.
      id = R.id.profile_image;
      ShapeableImageView avatar = (ShapeableImageView) d_2.a(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The id tvAbout is cast to RelativeLayout, not TextView. Changing that view's type in the
      // layout breaks this cast.
      id = R.id.tvAbout;
      RelativeLayout aboutContainer = (RelativeLayout) d_2.a(rootView, id);
      if (aboutContainer == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView versionText = (TextView) d_2.a(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.tvcopyright;
      TextView copyrightText = (TextView) d_2.a(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      return new ActivityMpDetailBinding((ConstraintLayout) rootView, appIcon, nameText, devText,
          descText, avatar, subtitleText, aboutContainer, versionText, copyrightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
