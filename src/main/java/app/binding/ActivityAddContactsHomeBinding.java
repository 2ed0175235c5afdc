/*
 * Binds the activity_add_contacts_home layout: a ConstraintLayout root whose required children are
 * two TextViews, an ImageView, a SurfaceView and a ViewfinderView from the com.king.zxing library.
 * Inflation always ends in bind, which resolves the six ids in order and builds the object only
 * when all are present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellaren.videocall.R;
import com.king.zxing.ViewfinderView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddContactsHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btAdd;

  @NonNull
  public final ImageView idConnectBack;

  @NonNull
  public final TextView idConnectDesc;

  @NonNull
  public final TextView idConnectTitle;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ViewfinderView viewfinderView;

  public ActivityAddContactsHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btAdd, @NonNull ImageView idConnectBack, @NonNull TextView idConnectDesc,
      @NonNull TextView idConnectTitle, @NonNull SurfaceView surfaceView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.idConnectBack = idConnectBack;
    this.idConnectDesc = idConnectDesc;
    this.idConnectTitle = idConnectTitle;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater. When attachToParent is true the root is added
   * with addView afterwards, so a null parent is allowed only with false.
   */
  @NonNull
  public static ActivityAddContactsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_contacts_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById looks only below rootView, never at rootView itself, so the root's own id is
   * not among those checked.
   */
  @NonNull
  public static ActivityAddContactsHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor. With surfaceView and
    // viewfinderView both absent, id stops at surfaceView because it is checked first.
    missingId: {
      id = R.id.bt_add;
      TextView btAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.id_connect_back;
      ImageView idConnectBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idConnectBack == null) {
        break missingId;
      }

      id = R.id.id_connect_desc;
      TextView idConnectDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idConnectDesc == null) {
        break missingId;
      }

      id = R.id.id_connect_title;
      TextView idConnectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idConnectTitle == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      // The cast needs the view under viewfinderView to be that library class or a subclass. Any
      // other class throws ClassCastException instead of the missing-view error.
      ViewfinderView viewfinderView = (ViewfinderView) ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityAddContactsHomeBinding((ConstraintLayout) rootView, btAdd, idConnectBack,
          idConnectDesc, idConnectTitle, surfaceView, viewfinderView);
    }
    // This point is reachable only through a break, so id always holds a looked-up id that was not
    // found. getResourceName turns it into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
