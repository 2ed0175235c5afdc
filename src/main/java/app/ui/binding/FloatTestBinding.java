/*
 * Wraps activity_float_test, whose binding holds only the root ConstraintLayout. inflate builds
 * the tree and bind casts the root, with no child lookups that could fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selsarix.link.R;

public final class FloatTestBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  public FloatTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView. Otherwise the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_float_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatTestBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException carrying the message rootView before the
    // cast. A root that is not a ConstraintLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FloatTestBinding((ConstraintLayout) rootView);
  }
}
