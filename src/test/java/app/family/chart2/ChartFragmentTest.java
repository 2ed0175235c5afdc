package app.family.chart2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.selsarix.link.R;
import com.selsarix.link.module.family.custom.CustomMarkerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChartFragmentTest {

    private static <F extends Fragment> F show(F fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The day page draws 24 hourly points (0..23, under 60 minutes) on a 0..24 h axis. */
    @Test
    public void dayChartLoadsOnePointPerHour() {
        ChartFragment fragment = show(new ChartFragment());
        LineData data = fragment.binding.chart.getData();
        assertEquals(1, data.getDataSetCount());
        ILineDataSet set = data.getDataSetByIndex(0);
        assertEquals(24, set.getEntryCount());
        for (int i = 0; i < 24; i++) {
            Entry e = set.getEntryForIndex(i);
            assertEquals(i, e.getX(), 0f);
            assertTrue(e.getY() >= 0f && e.getY() < 60f);
        }
        assertEquals(24f, fragment.binding.chart.getXAxis().getAxisMaximum(), 0f);
        assertEquals(65f, fragment.binding.chart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(10, fragment.binding.appRecyclerView.getAdapter().getItemCount());
    }

    /** The week page draws seven daily bars. */
    @Test
    public void weekChartLoadsSevenBars() {
        UsageChartFragment fragment = show(new UsageChartFragment());
        androidx.recyclerview.widget.RecyclerView list = fragment.requireView().findViewById(R.id.app_recycler_view);
        com.github.mikephil.charting.charts.BarChart chart = fragment.requireView().findViewById(R.id.chart);
        BarData data = chart.getData();
        assertEquals(7, data.getDataSetByIndex(0).getEntryCount());
        assertEquals(0.3f, data.getBarWidth(), 0f);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** The day marker names the hour span ending at x; the week marker only the minutes. */
    @Test
    public void markerTextDependsOnChartType() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomMarkerView day = new CustomMarkerView(activity, 1);
        day.refreshContent(new Entry(9f, 35f), null);
        assertEquals("8~9时，35分钟", day.contentText.getText().toString());
        CustomMarkerView week = new CustomMarkerView(activity, 2);
        week.refreshContent(new Entry(3f, 12f), null);
        assertEquals("12分钟", week.contentText.getText().toString());
    }

    /** A marker that would leave the chart on the left is moved so its left edge sits at 0. */
    @Test
    public void markerIsKeptInsideTheChartOnTheLeft() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomMarkerView marker = new CustomMarkerView(activity, 1);
        marker.layout(0, 0, 120, 60);
        assertEquals(-20f, marker.getOffsetForDrawingAtPoint(20f, 100f).x, 0f);
        assertEquals(-60f, marker.getOffsetForDrawingAtPoint(200f, 100f).x, 0f);
    }
}
