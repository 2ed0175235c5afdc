/*
 * Binds the fragment_day_duration layout, a NestedScrollView root holding a RecyclerView, a
 * CustomLineChart, an image and four text views, into one object with a final field per view.
 * inflate creates the tree unattached, adds it to the parent on request, then hands it to bind.
 * bind looks each view up by id in a fixed order inside a labelled block and constructs the
 * binding only when every lookup succeeds. The first missing view stops the search, and its id
 * becomes a resource name in the NullPointerException message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.family.custom.CustomLineChart;

public final class FragmentDayDurationBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView appRecyclerView;

  @NonNull
  public final CustomLineChart chart;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView lessTimeTv;

  @NonNull
  public final AppCompatImageView limitIv;

  @NonNull
  public final TextView limitTipTv;

  @NonNull
  public final TextView limitTv;

  public FragmentDayDurationBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView appRecyclerView, @NonNull CustomLineChart chart,
      @NonNull TextView durationTv, @NonNull TextView lessTimeTv,
      @NonNull AppCompatImageView limitIv, @NonNull TextView limitTipTv,
      @NonNull TextView limitTv) {
    this.rootView = rootView;
    this.appRecyclerView = appRecyclerView;
    this.chart = chart;
    this.durationTv = durationTv;
    this.lessTimeTv = lessTimeTv;
    this.limitIv = limitIv;
    this.limitTipTv = limitTipTv;
    this.limitTv = limitTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_day_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayDurationBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    // Each lookup first records its id, so breaking out after a null result leaves exactly the id
    // of the missing view. For example, if limit_iv is absent, id holds R.id.limit_iv and the last
    // two lookups never run.
    missingId: {
      id = R.id.app_recycler_view;
      RecyclerView appRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appRecyclerView == null) {
        break missingId;
      }

      id = R.id.chart;
      CustomLineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.less_time_tv;
      TextView lessTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lessTimeTv == null) {
        break missingId;
      }

      id = R.id.limit_iv;
      AppCompatImageView limitIv = ViewBindings.findChildViewById(rootView, id);
      if (limitIv == null) {
        break missingId;
      }

      id = R.id.limit_tip_tv;
      TextView limitTipTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTipTv == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires the layout root
      // to be a NestedScrollView.
      return new FragmentDayDurationBinding((NestedScrollView) rootView, appRecyclerView, chart,
          durationTv, lessTimeTv, limitIv, limitTipTv, limitTv);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
