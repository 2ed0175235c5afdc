package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.link.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binding for fragment_week_duration. All eight child views are required, and bind throws rather
 * than leaving any field null.
 */
public final class WeekDurationBinding implements w3.c_2 {
  @j.o0_2
  public final NestedScrollView rootView;

  @j.o0_2
  public final RecyclerView appRecyclerView;

  @j.o0_2
  public final BarChart chart;

  @j.o0_2
  public final AppCompatImageView durationIv;

  @j.o0_2
  public final TextView durationTipTv;

  @j.o0_2
  public final TextView durationTv;

  @j.o0_2
  public final AppCompatImageView limitIv;

  @j.o0_2
  public final TextView limitTipTv;

  @j.o0_2
  public final TextView limitTv;

  public WeekDurationBinding(@j.o0_2 NestedScrollView rootView,
      @j.o0_2 RecyclerView appRecyclerView, @j.o0_2 BarChart chart,
      @j.o0_2 AppCompatImageView durationIv, @j.o0_2 TextView durationTipTv,
      @j.o0_2 TextView durationTv, @j.o0_2 AppCompatImageView limitIv,
      @j.o0_2 TextView limitTipTv, @j.o0_2 TextView limitTv) {
    this.rootView = rootView;
    this.appRecyclerView = appRecyclerView;
    this.chart = chart;
    this.durationIv = durationIv;
    this.durationTipTv = durationTipTv;
    this.durationTv = durationTv;
    this.limitIv = limitIv;
    this.limitTipTv = limitTipTv;
    this.limitTv = limitTv;
  }

  @Override
  @j.o0_2
  public NestedScrollView a() {
    return rootView;
  }

  @j.o0_2
  public static WeekDurationBinding inflate(@j.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j.o0_2
  public static WeekDurationBinding inflate(@j.o0_2 LayoutInflater inflater,
      @j.q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_week_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j.o0_2
  public static WeekDurationBinding bind(@j.o0_2 View rootView) {
    int id;
    // Lookups run in field order, and id keeps the last ID tried. With both chart and limitTv
    // absent, for example, the error names chart.
    missingId: {
      // Each lookup casts to a fixed type. A view with this ID but a different class throws
      // ClassCastException instead of the missing-view error.
      id = R.id_2.app_recycler_view;
      RecyclerView appRecyclerView = (RecyclerView) w3.d_2.a(rootView, id);
      if (appRecyclerView == null) {
        break missingId;
      }

      id = R.id_2.chart;
      BarChart chart = (BarChart) w3.d_2.a(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id_2.duration_iv;
      AppCompatImageView durationIv = (AppCompatImageView) w3.d_2.a(rootView, id);
      if (durationIv == null) {
        break missingId;
      }

      id = R.id_2.duration_tip_tv;
      TextView durationTipTv = (TextView) w3.d_2.a(rootView, id);
      if (durationTipTv == null) {
        break missingId;
      }

      id = R.id_2.duration_tv;
      TextView durationTv = (TextView) w3.d_2.a(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id_2.limit_iv;
      AppCompatImageView limitIv = (AppCompatImageView) w3.d_2.a(rootView, id);
      if (limitIv == null) {
        break missingId;
      }

      id = R.id_2.limit_tip_tv;
      TextView limitTipTv = (TextView) w3.d_2.a(rootView, id);
      if (limitTipTv == null) {
        break missingId;
      }

      id = R.id_2.limit_tv;
      TextView limitTv = (TextView) w3.d_2.a(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws. Arguments follow the
      // constructor's parameter order, not the lookup order.
      return new WeekDurationBinding((NestedScrollView) rootView, appRecyclerView, chart, durationIv,
          durationTipTv, durationTv, limitIv, limitTipTv, limitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
