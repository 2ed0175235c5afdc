/*
 * Wraps the inflated activity_delete_device_desc layout, whose root is a LinearLayoutCompat, and
 * exposes only that root. Both inflate overloads end in bind, which rejects a null view and casts
 * it, with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.wellaren.videocall.R;

import java.util.Objects;

public final class DeleteDeviceDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public DeleteDeviceDescBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDeviceDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDeviceDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; the view is added by hand
    // below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_delete_device_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDeviceDescBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new DeleteDeviceDescBinding((LinearLayoutCompat) rootView);
  }
}
