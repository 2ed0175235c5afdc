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

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the five views of activity_whisper plus its ConstraintLayout root. bind() builds it only
 * when all five are present.
 */
public final class ActivityWhisperBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final CommonTitleBar titleBar;

  @o0_2
  public final RoundedImageView whisperBgIv;

  @o0_2
  public final AppCompatImageView whisperBottomBgIv;

  @o0_2
  public final EditText whisperEt;

  @o0_2
  public final TextView whisperTv;

  public ActivityWhisperBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 CommonTitleBar titleBar, @o0_2 RoundedImageView whisperBgIv,
      @o0_2 AppCompatImageView whisperBottomBgIv, @o0_2 EditText whisperEt,
      @o0_2 TextView whisperTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.whisperBgIv = whisperBgIv;
    this.whisperBottomBgIv = whisperBottomBgIv;
    this.whisperEt = whisperEt;
    this.whisperTv = whisperTv;
  }

  @Override
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static ActivityWhisperBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityWhisperBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_whisper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityWhisperBinding bind(@o0_2 View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Views are checked in order, and id tracks the current one so the exception names it.
    missingId: {
      id = R.id.title_bar;
      CommonTitleBar titleBar = (CommonTitleBar) d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.whisper_bg_iv;
      // The layout must declare whisper_bg_iv as a RoundedImageView or a subclass, otherwise the
      // cast throws ClassCastException.
      RoundedImageView whisperBgIv = (RoundedImageView) d_2.a(rootView, id);
      if (whisperBgIv == null) {
        break missingId;
      }

      id = R.id.whisper_bottom_bg_iv;
      AppCompatImageView whisperBottomBgIv = (AppCompatImageView) d_2.a(rootView, id);
      if (whisperBottomBgIv == null) {
        break missingId;
      }

      id = R.id.whisper_et;
      EditText whisperEt = (EditText) d_2.a(rootView, id);
      if (whisperEt == null) {
        break missingId;
      }

      id = R.id.whisper_tv;
      TextView whisperTv = (TextView) d_2.a(rootView, id);
      if (whisperTv == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new ActivityWhisperBinding((ConstraintLayout) rootView, titleBar, whisperBgIv,
          whisperBottomBgIv, whisperEt, whisperTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
