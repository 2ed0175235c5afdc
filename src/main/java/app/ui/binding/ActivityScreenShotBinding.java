/*
 * Gives typed access to the views of the activity_screen_shot layout. Each inflate overload builds
 * the layout detached and passes its root to bind. bind looks up each required child by ID in a
 * fixed order and stops at the first one that is absent, throwing with that ID's resource name.
 * When every lookup succeeds, an immutable instance is returned whose container field is the root
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

/**
 * Every field is final and non-null once constructed. When built through bind, rootView and
 * container refer to the same RelativeLayout object.
 */
public final class ActivityScreenShotBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the references as given, without checks. The parameter order differs from the field
   * order, so positional callers must follow this signature, as bind does.
   */
  public ActivityScreenShotBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView titleText,
      @NonNull AppCompatImageView closeImage, @NonNull RelativeLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour) {
    this.rootView = rootView;
    this.container = container;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.textFour = textFour;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout parameters and
    // the view is added by hand below. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_screen_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenShotBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break out of the labelled block the error
    // message names the view that was not found.
    int id;
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mi_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // No lookup here: container is the root itself cast to RelativeLayout. A root of another
      // type fails with ClassCastException rather than with the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_remote_condition1;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_remote_condition2;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tv_remote_condition3;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.tv_remote_condition4;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // Reached only when all eight lookups above returned a view.
      return new ActivityScreenShotBinding((RelativeLayout) rootView, imageView, titleText,
          closeImage, container, contentLayout, textOne, textTwo, textThree, textFour);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    // It throws Resources.NotFoundException if the number is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
