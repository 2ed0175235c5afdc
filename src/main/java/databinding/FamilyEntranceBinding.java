package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;

/**
 * Views of activity_family_entrance: the title bar, the current TV's status and the guardian
 * feature buttons.
 */
public final class FamilyEntranceBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final CommonTitleBar titleBar;
  @NonNull public final TextView deviceNameView;
  @NonNull public final TextView statusTextView;
  @NonNull public final ImageView statusIconIv;
  @NonNull public final TextView durationButton;
  @NonNull public final TextView setDurationButton;
  @NonNull public final TextView periodButton;
  @NonNull public final TextView appLockButton;
  @NonNull public final TextView whisperButton;
  @NonNull public final TextView videoRecordButton;
  @NonNull public final TextView blankButton1;
  @NonNull public final TextView blankButton2;
  @NonNull public final TextView blankButton3;

  private FamilyEntranceBinding(LinearLayout rootView, View[] v) {
    this.rootView = rootView;
    titleBar = (CommonTitleBar) v[0];
    deviceNameView = (TextView) v[1];
    statusTextView = (TextView) v[2];
    statusIconIv = (ImageView) v[3];
    durationButton = (TextView) v[4];
    setDurationButton = (TextView) v[5];
    periodButton = (TextView) v[6];
    appLockButton = (TextView) v[7];
    whisperButton = (TextView) v[8];
    videoRecordButton = (TextView) v[9];
    blankButton1 = (TextView) v[10];
    blankButton2 = (TextView) v[11];
    blankButton3 = (TextView) v[12];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_family_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyEntranceBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.title_bar, R.id.device_name_view, R.id.status_text_view, R.id.status_icon_iv,
        R.id.duration_button, R.id.set_duration_button, R.id.period_button, R.id.app_lock_button,
        R.id.whisper_button, R.id.video_record_button, R.id.blank_button1, R.id.blank_button2,
        R.id.blank_button3};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FamilyEntranceBinding((LinearLayout) rootView, views);
  }
}
