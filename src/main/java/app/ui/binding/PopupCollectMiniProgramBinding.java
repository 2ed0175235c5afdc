/*
 * Exposes the popup_collect_mini_program layout to code: bind finds the add, delete and uninstall
 * buttons under a LinearLayout root and keeps them in final fields, and getRoot returns that root
 * as the popup's content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selsarix.link.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PopupCollectMiniProgramBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button uninstallButton;

  /**
   * Takes the views as given without checking them; bind is what guarantees each button was found.
   */
  public PopupCollectMiniProgramBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull Button deleteButton,
      @NonNull Button uninstallButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.deleteButton = deleteButton;
    this.uninstallButton = uninstallButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCollectMiniProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCollectMiniProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so inflate returns the root itself; parent, if given, only supplies
    // layout parameters, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_collect_mini_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCollectMiniProgramBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Buttons are looked up in the order add, delete, uninstall; a missing one breaks here with id
    // set to it, so the error names the first absent button and later ones go unchecked.
    missingId: {
      id = R.id.btnAdd;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btnUninstall;
      Button uninstallButton = ViewBindings.findChildViewById(rootView, id);
      if (uninstallButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new PopupCollectMiniProgramBinding((LinearLayout) rootView, addButton, deleteButton,
          uninstallButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
