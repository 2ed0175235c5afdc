/*
 * Wraps a row layout whose children are not accessed, exposing only its ConstraintLayout root.
 * inflate builds the tree and hands it to bind, which checks and casts the root without any child
 * lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellaren.videocall.R;

public final class ContactsApplyNullItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ContactsApplyNullItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsApplyNullItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsApplyNullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contacts_apply_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsApplyNullItemBinding bind(@NonNull View rootView) {
    // An explicit null check is needed here because, with no child lookups, nothing else would
    // reject a null argument before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than ConstraintLayout fails here with a
    // ClassCastException.
    return new ContactsApplyNullItemBinding((ConstraintLayout) rootView);
  }
}
