/*
 * Gives typed access to the two FrameLayout containers of the activity_controller layout under its
 * ConstraintLayout root. The two inflate overloads inflate that layout and then always pass the
 * result to bind. Callers that already hold an inflated view can call bind directly. bind looks up
 * each child by id and throws a NullPointerException naming the first id it cannot find, so no
 * half-filled binding is ever built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class ActivityControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final FrameLayout remoteControlLayout;

  public ActivityControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headerLayout, @NonNull FrameLayout remoteControlLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.remoteControlLayout = remoteControlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the parent only supplies layout params;
    // any attaching happens in addView below, and attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControllerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the view that was missing;
    // for example, if hearderLayout is found but remoteControlLayout is not, the message names
    // remoteControlLayout's resource.
    missingId: {
      id = R.id.hearderLayout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.remoteControlLayout;
      FrameLayout remoteControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityControllerBinding((ConstraintLayout) rootView, headerLayout,
          remoteControlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
