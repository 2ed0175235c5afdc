/*
 * Binds the contacts_apply_list layout, a RelativeLayout holding a CommonTitleBar and a
 * RecyclerView, so screens reach both through final fields. inflate builds the tree, and bind
 * finds the two children in the order RecyclerView then title bar and constructs the holder,
 * throwing if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.widget.CommonTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityContactsApplyListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvContactsApply;

  @NonNull
  public final CommonTitleBar titleBar;

  public ActivityContactsApplyListBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView rvContactsApply, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.rvContactsApply = rvContactsApply;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityContactsApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contacts_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContactsApplyListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.rvContactsApply;
      // The search runs over the root's descendants, not the root itself, so these ids must belong
      // to child views.
      RecyclerView rvContactsApply = ViewBindings.findChildViewById(rootView, id);
      if (rvContactsApply == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityContactsApplyListBinding((RelativeLayout) rootView, rvContactsApply,
          titleBar);
    }
    // If both children are missing, only rvContactsApply is named, since the first failed check
    // exits the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
