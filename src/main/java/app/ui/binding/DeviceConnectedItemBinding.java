/*
 * Binds the device_connected_item_layout to typed fields, one per child view plus the root
 * ConstraintLayout. inflate creates the layout unattached and passes its root to bind. bind
 * resolves ten children in sequence with ViewBindings.findChildViewById and aborts at the first
 * null, reporting that ID's resource name in a NullPointerException. An instance exists only when
 * the whole set of views resolved, so every field can be used without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.views.PartClickableTextView;

public final class DeviceConnectedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final TextView modelChipText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatImageView statusPointImage;

  @NonNull
  public final TextView statusText;

  /**
   * Typed as the project's PartClickableTextView, so the view found under tips_tv must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PartClickableTextView tipsText;

  @NonNull
  public final AppCompatImageView tvIconImage;

  /**
   * Assigns the references without validation. contentLayout comes last in the parameter list
   * although it is declared second among the fields, so arguments must follow this signature.
   */
  public DeviceConnectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectText, @NonNull TextView currentText,
      @NonNull TextView modelChipText, @NonNull TextView moreText, @NonNull TextView nameText,
      @NonNull AppCompatImageView statusPointImage, @NonNull TextView statusText,
      @NonNull PartClickableTextView tipsText, @NonNull AppCompatImageView tvIconImage,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.connectText = connectText;
    this.currentText = currentText;
    this.modelChipText = modelChipText;
    this.moreText = moreText;
    this.nameText = nameText;
    this.statusPointImage = statusPointImage;
    this.statusText = statusText;
    this.tipsText = tipsText;
    this.tvIconImage = tvIconImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceConnectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceConnectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done separately below, so
    // bind always receives the layout's own root. Passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.device_connected_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceConnectedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup. A break leaves the block with id still
    // naming the view that was missing, which the code after the block reports.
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

      id = R.id.model_chip_tv;
      TextView modelChipText = ViewBindings.findChildViewById(rootView, id);
      if (modelChipText == null) {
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

      id = R.id.status_point_iv;
      AppCompatImageView statusPointImage = ViewBindings.findChildViewById(rootView, id);
      if (statusPointImage == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      PartClickableTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_icon_iv;
      AppCompatImageView tvIconImage = ViewBindings.findChildViewById(rootView, id);
      if (tvIconImage == null) {
        break missingId;
      }

      // Looked up by a literal numeric ID rather than an R.id constant. If no child carries it,
      // the error path below asks the resources for its name.
      id = 2131298111;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Casting rootView requires the inflated root to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new DeviceConnectedItemBinding((ConstraintLayout) rootView, connectText, currentText,
          modelChipText, moreText, nameText, statusPointImage, statusText, tipsText, tvIconImage,
          contentLayout);
    }
    // Reached only through a break, so id is the first required view that was not found.
    // getResourceName throws Resources.NotFoundException instead if that number is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
