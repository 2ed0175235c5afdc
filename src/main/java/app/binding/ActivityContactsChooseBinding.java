/*
 * Wraps the inflated contacts-choose layout and keeps typed references to its list, its
 * pull-to-refresh container and its title bar. Both inflate methods end in bind, and bind can also
 * be given a root that was inflated elsewhere. bind finds every child before it builds the object,
 * so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.widget.CommonTitleBar;
import com.liaoinstan.springview.widget.SpringView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityContactsChooseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final CommonTitleBar titleBar;

  public ActivityContactsChooseBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView rvContacts, @NonNull SpringView springView,
      @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.rvContacts = rvContacts;
    this.springView = springView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityContactsChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is the next step, so
    // attachToParent alone decides it. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_contacts_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsChooseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.rvContacts;
      // The lookup searches only below rootView, so the root's own id never matches.
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.springView;
      SpringView springView = ViewBindings.findChildViewById(rootView, id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException instead of the exception below.
      return new ActivityContactsChooseBinding((RelativeLayout) rootView, rvContacts, springView,
          titleBar);
    }
    // The numeric id becomes its full resource name, ending in id/springView when that lookup
    // failed, so the message names the view to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
