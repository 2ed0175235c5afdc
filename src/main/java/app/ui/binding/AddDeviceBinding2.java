/*
 * Binds the add_device_layout tree, whose root is a ScrollView, to typed fields for an image, a
 * MagicIndicator and a ViewPager2. Both inflate overloads end in bind, which resolves the ids
 * way1_iv, way2_indicator and way2_vp in that order. bind throws a NullPointerException carrying
 * the resource name of the first id that is absent, and skips the later lookups once one fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddDeviceBinding2 implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 viewPager;

  public AddDeviceBinding2(@NonNull ScrollView rootView, @NonNull ImageView iconView,
      @NonNull MagicIndicator indicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params, and passing attachToParent
    // as false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceBinding2 bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.way1_iv;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.way2_indicator;
      MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.way2_vp;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the layout's top view is not a ScrollView, this
      // line throws ClassCastException instead of the missing-id exception.
      return new AddDeviceBinding2((ScrollView) rootView, iconView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
