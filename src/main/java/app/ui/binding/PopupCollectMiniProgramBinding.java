package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selsarix.link.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Binding for the collect popup and its three buttons. An instance exists only when all three are
 * found.
 */
public final class PopupCollectMiniProgramBinding implements ViewBinding {
  @annotation.NonNull
  public final LinearLayout rootView;

  @annotation.NonNull
  public final Button addButton;

  @annotation.NonNull
  public final Button deleteButton;

  @annotation.NonNull
  public final Button uninstallButton;

  public PopupCollectMiniProgramBinding(@annotation.NonNull LinearLayout rootView,
      @annotation.NonNull Button addButton, @annotation.NonNull Button deleteButton,
      @annotation.NonNull Button uninstallButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.deleteButton = deleteButton;
    this.uninstallButton = uninstallButton;
  }

  @Override
  @annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @annotation.NonNull
  public static PopupCollectMiniProgramBinding inflate(@annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @annotation.NonNull
  public static PopupCollectMiniProgramBinding inflate(@annotation.NonNull LayoutInflater inflater,
      @annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the inflated root, not parent, reaches bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_collect_mini_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @annotation.NonNull
  public static PopupCollectMiniProgramBinding bind(@annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups stop at the first missing button, so the buttons after it are never searched for.
    missingId: {
      id = R.ViewIds.btnAdd;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.ViewIds.btnDelete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.ViewIds.btnUninstall;
      Button uninstallButton = ViewBindings.findChildViewById(rootView, id);
      if (uninstallButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else ClassCastException.
      return new PopupCollectMiniProgramBinding((LinearLayout) rootView, addButton, deleteButton,
          uninstallButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
