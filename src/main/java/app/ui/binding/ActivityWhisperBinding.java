/*
 * Binds the whisper layout's title bar, two background images, an EditText and a TextView under a
 * ConstraintLayout root. The inflate overloads hand the new tree to bind, which fetches each child
 * by id and returns a binding only when all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWhisperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RoundedImageView whisperBgIv;

  @NonNull
  public final AppCompatImageView whisperBottomBgIv;

  @NonNull
  public final EditText whisperEt;

  @NonNull
  public final TextView whisperTv;

  public ActivityWhisperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBar titleBar, @NonNull RoundedImageView whisperBgIv,
      @NonNull AppCompatImageView whisperBottomBgIv, @NonNull EditText whisperEt,
      @NonNull TextView whisperTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.whisperBgIv = whisperBgIv;
    this.whisperBottomBgIv = whisperBottomBgIv;
    this.whisperEt = whisperEt;
    this.whisperTv = whisperTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhisperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_* attributes on the layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhisperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the root is attached by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_whisper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhisperBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.title_bar;
      // No explicit cast: findChildViewById is generic, so the target type is inferred from the
      // variable, and a view of another class fails with ClassCastException at this assignment,
      // not with the missing-view error.
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.whisper_bg_iv;
      // RoundedImageView comes from a third-party library, so the layout must declare that same
      // class for this id.
      RoundedImageView whisperBgIv = ViewBindings.findChildViewById(rootView, id);
      if (whisperBgIv == null) {
        break missingId;
      }

      id = R.id.whisper_bottom_bg_iv;
      AppCompatImageView whisperBottomBgIv = ViewBindings.findChildViewById(rootView, id);
      if (whisperBottomBgIv == null) {
        break missingId;
      }

      id = R.id.whisper_et;
      EditText whisperEt = ViewBindings.findChildViewById(rootView, id);
      if (whisperEt == null) {
        break missingId;
      }

      id = R.id.whisper_tv;
      TextView whisperTv = ViewBindings.findChildViewById(rootView, id);
      if (whisperTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root element to be a
      // ConstraintLayout.
      return new ActivityWhisperBinding((ConstraintLayout) rootView, titleBar, whisperBgIv,
          whisperBottomBgIv, whisperEt, whisperTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
