/*
 * Wraps the fragment_loading_device layout, whose only bound view is its root LinearLayout.
 * inflate creates it detached and adds it to the parent on request, and bind wraps the root after
 * a null check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsarix.link.R;

public final class FragmentLoadingDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentLoadingDeviceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingDeviceBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard against a null root and reports
    // it by the parameter name. A root of another type fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentLoadingDeviceBinding((LinearLayout) rootView);
  }
}
