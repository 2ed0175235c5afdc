package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

/** View binding for device_other_item_layout: a device row that is not the connected one. */
public final class DeviceOtherItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView nameText;

  public DeviceOtherItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView connectText,
      @NonNull TextView currentText, @NonNull TextView moreText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.connectText = connectText;
    this.currentText = currentText;
    this.moreText = moreText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_other_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOtherItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connect_btn;
      TextView connectText = ViewBindings.findChildViewById(rootView, id);
      if (connectText == null) {
        break missingId;
      }

      id = R.id.current_tv;
      TextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new DeviceOtherItemBinding((ConstraintLayout) rootView, connectText, currentText,
          moreText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
