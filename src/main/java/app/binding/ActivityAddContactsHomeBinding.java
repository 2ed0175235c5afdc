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

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binds activity_add_contacts_home, which combines a SurfaceView and the zxing library's
 * ViewfinderView with text and image views.
 */
public final class ActivityAddContactsHomeBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final TextView btAdd;

  @o0_2
  public final ImageView idConnectBack;

  @o0_2
  public final TextView idConnectDesc;

  @o0_2
  public final TextView idConnectTitle;

  @o0_2
  public final SurfaceView surfaceView;

  @o0_2
  public final ViewfinderView viewfinderView;

  public ActivityAddContactsHomeBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 TextView btAdd, @o0_2 ImageView idConnectBack, @o0_2 TextView idConnectDesc,
      @o0_2 TextView idConnectTitle, @o0_2 SurfaceView surfaceView,
      @o0_2 ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.idConnectBack = idConnectBack;
    this.idConnectDesc = idConnectDesc;
    this.idConnectTitle = idConnectTitle;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static ActivityAddContactsHomeBinding inflate(@o0_2 LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved. The caller must supply a
    // size when adding the root elsewhere.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityAddContactsHomeBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the bound view is always the layout root, whether or not it is then
    // added to parent.
    View root = inflater.inflate(R.layout.activity_add_contacts_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityAddContactsHomeBinding bind(@o0_2 View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, starting with bt_add. With several views missing, only the
    // earliest in this order is named.
    missingId: {
      id = R.id.bt_add;
      TextView btAdd = (TextView) d_2.a(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.id_connect_back;
      ImageView idConnectBack = (ImageView) d_2.a(rootView, id);
      if (idConnectBack == null) {
        break missingId;
      }

      id = R.id.id_connect_desc;
      TextView idConnectDesc = (TextView) d_2.a(rootView, id);
      if (idConnectDesc == null) {
        break missingId;
      }

      id = R.id.id_connect_title;
      TextView idConnectTitle = (TextView) d_2.a(rootView, id);
      if (idConnectTitle == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = (SurfaceView) d_2.a(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      // The layout must declare ViewfinderView or a subclass here. Any other type throws
      // ClassCastException rather than the missing-view message.
      ViewfinderView viewfinderView = (ViewfinderView) d_2.a(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityAddContactsHomeBinding((ConstraintLayout) rootView, btAdd, idConnectBack,
          idConnectDesc, idConnectTitle, surfaceView, viewfinderView);
    }
    // Reached only through a break, when id holds the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
