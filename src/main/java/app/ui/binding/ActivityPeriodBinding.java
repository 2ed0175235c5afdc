/*
 * Binds the period-setting layout: a switch, start and end time rows that each have a title, an
 * arrow and a TimeWheelLayout, a settings container and a CommonTitleBar, all under a
 * LinearLayoutCompat root. inflate builds the tree and hands it to bind. bind finds all eleven
 * children by id before it calls the constructor, so a binding made through bind never has a null
 * field. bind can also be used on a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.views.CommonTitleBar;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public final class ActivityPeriodBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView endArrow;

  @NonNull
  public final RelativeLayout endTimeLayout;

  @NonNull
  public final LinearLayoutCompat endTimeTitle;

  @NonNull
  public final TimeWheelLayout endTimeWheel;

  @NonNull
  public final LinearLayoutCompat periodSettingsLayout;

  @NonNull
  public final SwitchCompat periodSwitch;

  @NonNull
  public final AppCompatImageView startArrow;

  @NonNull
  public final RelativeLayout startTimeLayout;

  @NonNull
  public final LinearLayoutCompat startTimeTitle;

  @NonNull
  public final TimeWheelLayout startTimeWheel;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * The constructor does no checks of its own; only bind makes sure every argument was actually
   * found. The arguments follow the field order, which is alphabetical by id.
   */
  public ActivityPeriodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView endArrow, @NonNull RelativeLayout endTimeLayout,
      @NonNull LinearLayoutCompat endTimeTitle, @NonNull TimeWheelLayout endTimeWheel,
      @NonNull LinearLayoutCompat periodSettingsLayout, @NonNull SwitchCompat periodSwitch,
      @NonNull AppCompatImageView startArrow, @NonNull RelativeLayout startTimeLayout,
      @NonNull LinearLayoutCompat startTimeTitle, @NonNull TimeWheelLayout startTimeWheel,
      @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.endArrow = endArrow;
    this.endTimeLayout = endTimeLayout;
    this.endTimeTitle = endTimeTitle;
    this.endTimeWheel = endTimeWheel;
    this.periodSettingsLayout = periodSettingsLayout;
    this.periodSwitch = periodSwitch;
    this.startArrow = startArrow;
    this.startTimeLayout = startTimeLayout;
    this.startTimeTitle = startTimeTitle;
    this.startTimeWheel = startTimeWheel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens in the next step, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeriodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical id order, and the first missing one ends the block. For example,
    // with both start_arrow and title_bar absent, id is left at start_arrow and only that name is
    // reported.
    missingId: {
      id = R.id.end_arrow;
      // findChildViewById searches only the root's children, not the root itself, and returns null
      // when the id is not found. Assigning the result to a specific type throws
      // ClassCastException if the view found is of another class.
      AppCompatImageView endArrow = ViewBindings.findChildViewById(rootView, id);
      if (endArrow == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      RelativeLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_title;
      LinearLayoutCompat endTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitle == null) {
        break missingId;
      }

      id = R.id.end_time_wheel;
      TimeWheelLayout endTimeWheel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeWheel == null) {
        break missingId;
      }

      id = R.id.period_settings_layout;
      LinearLayoutCompat periodSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodSettingsLayout == null) {
        break missingId;
      }

      id = R.id.period_switch;
      SwitchCompat periodSwitch = ViewBindings.findChildViewById(rootView, id);
      if (periodSwitch == null) {
        break missingId;
      }

      id = R.id.start_arrow;
      AppCompatImageView startArrow = ViewBindings.findChildViewById(rootView, id);
      if (startArrow == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      RelativeLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_time_title;
      LinearLayoutCompat startTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitle == null) {
        break missingId;
      }

      id = R.id.start_time_wheel;
      TimeWheelLayout startTimeWheel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeWheel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayoutCompat; otherwise it throws
      // ClassCastException after all lookups have succeeded.
      return new ActivityPeriodBinding((LinearLayoutCompat) rootView, endArrow, endTimeLayout,
          endTimeTitle, endTimeWheel, periodSettingsLayout, periodSwitch, startArrow,
          startTimeLayout, startTimeTitle, startTimeWheel, titleBar);
    }
    // getResourceName turns the int id into its full package:type/entry name so the exception text
    // can be read; this line runs only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
