/*
 * Binds a small test layout: a scan Button and three TextViews for distance, final distance and
 * minimum distance, under a LinearLayout root. inflate creates the tree and passes it to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all four are
 * found. A missing child ends bind with a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class BleTestActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFinalDistance;

  @NonNull
  public final TextView tvMinDistance;

  public BleTestActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnScan,
      @NonNull TextView tvDistance, @NonNull TextView tvFinalDistance,
      @NonNull TextView tvMinDistance) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.tvDistance = tvDistance;
    this.tvFinalDistance = tvFinalDistance;
    this.tvMinDistance = tvMinDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ble_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleTestActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing id wins. For example, if tv_distance and tv_min_distance are both absent,
    // the block breaks with id equal to tv_distance, and tv_min_distance is never checked.
    missingId: {
      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_final_distance;
      TextView tvFinalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalDistance == null) {
        break missingId;
      }

      id = R.id.tv_min_distance;
      TextView tvMinDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDistance == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new BleTestActivityBinding((LinearLayout) rootView, btnScan, tvDistance,
          tvFinalDistance, tvMinDistance);
    }
    // The failed id is turned into its resource name only here, after the block has been left
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
