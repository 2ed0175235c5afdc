/*
 * Binds the weekly usage screen: a NestedScrollView root holding a RecyclerView, a BarChart, and
 * two groups each made of an AppCompatImageView and two TextViews. The inflate overloads inflate
 * the fragment layout and call bind. bind looks up all eight children in a fixed order and stops
 * at the first that is absent, throwing a NullPointerException with that view's resource name.
 * Because the search stops early, a returned binding never holds a null field, and getRoot gives
 * back the scroll view for the fragment to return as its view.
 */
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

public final class WeekDurationBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final NestedScrollView rootView;

  @androidx.annotation.NonNull
  public final RecyclerView appRecyclerView;

  @androidx.annotation.NonNull
  public final BarChart chart;

  @androidx.annotation.NonNull
  public final AppCompatImageView durationIv;

  @androidx.annotation.NonNull
  public final TextView durationTipTv;

  @androidx.annotation.NonNull
  public final TextView durationTv;

  @androidx.annotation.NonNull
  public final AppCompatImageView limitIv;

  @androidx.annotation.NonNull
  public final TextView limitTipTv;

  @androidx.annotation.NonNull
  public final TextView limitTv;

  public WeekDurationBinding(@androidx.annotation.NonNull NestedScrollView rootView,
      @androidx.annotation.NonNull RecyclerView appRecyclerView, @androidx.annotation.NonNull BarChart chart,
      @androidx.annotation.NonNull AppCompatImageView durationIv, @androidx.annotation.NonNull TextView durationTipTv,
      @androidx.annotation.NonNull TextView durationTv, @androidx.annotation.NonNull AppCompatImageView limitIv,
      @androidx.annotation.NonNull TextView limitTipTv, @androidx.annotation.NonNull TextView limitTv) {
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
  @androidx.annotation.NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WeekDurationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WeekDurationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. With attachToParent true, the addView
    // below needs a non-null parent, or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_week_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WeekDurationBinding bind(@androidx.annotation.NonNull View rootView) {
    // The labelled block turns each failed lookup into a single exit: a break skips the
    // constructor call and falls through to the exception with id still set.
    int id;
    missingId: {
      // The search order decides which ID is reported when several are missing. For example, if
      // both the chart and limit_tv are absent, the chart comes first and is the one named.
      id = R.id.app_recycler_view;
      RecyclerView appRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appRecyclerView == null) {
        break missingId;
      }

      id = R.id.chart;
      BarChart chart = (BarChart) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The duration views are found first, then the limit views, in the same image, tip and text
      // order. A missing duration tip leaves id at R.id.duration_tip_tv.
      id = R.id.duration_iv;
      AppCompatImageView durationIv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (durationIv == null) {
        break missingId;
      }

      id = R.id.duration_tip_tv;
      TextView durationTipTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (durationTipTv == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      // The limit lookups run only after all five earlier views are found. Otherwise the block has
      // already been left with an earlier ID.
      id = R.id.limit_iv;
      AppCompatImageView limitIv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (limitIv == null) {
        break missingId;
      }

      id = R.id.limit_tip_tv;
      TextView limitTipTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (limitTipTv == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root is cast to
      // NestedScrollView, and any other root type throws ClassCastException here.
      return new WeekDurationBinding((NestedScrollView) rootView, appRecyclerView, chart, durationIv,
          durationTipTv, durationTv, limitIv, limitTipTv, limitTv);
    }
    // getResourceName turns the failed ID into its resource name for the message. An ID with no
    // matching resource makes this call throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
