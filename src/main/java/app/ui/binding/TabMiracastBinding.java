package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.link.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_tab_miracast. Both the indicator and the pager are required.
 */
public final class TabMiracastBinding implements w3.c_2 {
  @j.o0_2
  public final ConstraintLayout rootView;

  @j.o0_2
  public final MagicIndicator indicator;

  @j.o0_2
  public final ViewPager2 viewPager;

  public TabMiracastBinding(@j.o0_2 ConstraintLayout rootView,
      @j.o0_2 MagicIndicator indicator, @j.o0_2 ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @j.o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @j.o0_2
  public static TabMiracastBinding inflate(@j.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j.o0_2
  public static TabMiracastBinding inflate(@j.o0_2 LayoutInflater inflater,
      @j.q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_miracast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j.o0_2
  public static TabMiracastBinding bind(@j.o0_2 View rootView) {
    int id;
    // If a lookup fails, id holds that lookup's ID, so the exception names the first missing view.
    missingId: {
      // Both IDs are literals, not R fields, so renaming them in the layout does not update these
      // lookups.
      id = 2131297321;
      MagicIndicator indicator = (MagicIndicator) w3.d_2.a(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131297373;
      ViewPager2 viewPager = (ViewPager2) w3.d_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TabMiracastBinding((ConstraintLayout) rootView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
