package app.family.chart2

import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import app.common.dpToPxInt
import app.family.chart.HourLabelFormatter
import app.family.vm.DurationViewModel
import app.ui.binding.FragmentDayDurationBinding
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.selsarix.commonlib.base.LazyViewPager2Fragment
import com.selsarix.link.R
import com.selsarix.link.module.family.custom.CustomMarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils

/**
 * binding is assigned in onCreateView, and setupChart and setupRecyclerView read it, so they must
 * run only after the view exists.
 */
open class ChartFragment : LazyViewPager2Fragment() {

    lateinit var binding: FragmentDayDurationBinding
    private val viewModel by viewModels<DurationViewModel>()

    /**
     * Created once per fragment instance, so the same adapter is reused if the view is recreated.
     */
    private val adapter: DataAdapter by lazy { DataAdapter() }

    private fun setupRecyclerView() {
        binding.appRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // The qualifier is needed because inside run, plain `adapter` means the RecyclerView's
            // own property, which would assign it to itself.
            adapter = this@ChartFragment.adapter
        }
    }

    private fun setupChart() {
        binding.chart.run {
            // The `!!` throws if the fragment has no context at this point.
            setNoDataTextColor(context?.getColor(R.color.color_1c6aff)!!)
            setNoDataText("暂无数据")
            this .setBackgroundColor(Color.WHITE)
            setTouchEnabled(true)

            // Selection only logs chart bounds. It changes no state.
            this.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    Log.i("Entry selected", e.toString())
                    Log.i("LOW HIGH", "low: " + binding.chart.lowestVisibleX + ", high: " + binding.chart.highestVisibleX)
                    Log.i("MIN MAX", "xMin: " + binding.chart.xChartMin + ", xMax: " + binding.chart.xChartMax + ", yMin: " + binding.chart.yChartMin + ", yMax: " + binding.chart.yChartMax)
                }

                override fun onNothingSelected() {
                    Log.i("Nothing selected", "Nothing selected.")
                }
            })

            binding.chart.setDrawGridBackground(false)
            binding.chart.legend.isEnabled = false
            binding.chart.setDragEnabled(false)
            binding.chart.setPinchZoom(true)
            binding.chart.setScaleEnabled(false)

            binding.chart.description.run {
                text = "60分钟"
                textSize = 11f
                textColor = binding.chart.context.getColor(R.color.color_999999)
                setPosition(140f, 20f)
            }

            val xAxis: XAxis = binding.chart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setLabelCount(5, true)
            xAxis.granularity = 6f
            xAxis.axisMinimum = 0f
            xAxis.axisMaximum = 24f
            xAxis.axisLineColor = (binding.chart.context.getColor(R.color.color_999999))
            xAxis.setValueFormatter(HourLabelFormatter())
            xAxis.setDrawGridLines(false)

            binding.chart.axisLeft.run {
                gridColor = binding.chart.context.getColor(R.color.color_999999)
                setSpaceTop(20f)
                setLabelCount(4, false)
                granularity = 20f
                axisMinimum = 0f
                axisMaximum = 65f
                axisLineColor = binding.chart.context.getColor(R.color.color_999999)
                setDrawAxisLine(false)
            }

            binding.chart.axisRight.isEnabled = false

            // draw marker point
            setDrawHighlightPoint(true)
            setHighLightPointInnerRadius(3.dpToPxInt())
            setHighLightPointStrokeWidth(2.dpToPxInt())

            CustomMarkerView(binding.chart.context, 1).run {
                chartView = binding.chart
                binding.chart.marker = this
            }

            // Loads 24 points at x = 0..23, each y random in [0, 60).
            loadData(24, 60f)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDayDurationBinding.inflate(inflater)
        return binding.root
    }

    override fun onLazyLoad() {
        setupChart()
        setupRecyclerView()
    }

    private fun loadData(count: Int, maxVal: Float) {
        val values = ArrayList<Entry>()

        for (i in 0 until count) {
            // Math.random() is in [0, 1), so with maxVal 60 a draw of 0.5 gives 30.
            val `val` = (Math.random() * maxVal).toFloat()
            values.add(Entry(i.toFloat(), `val`))
        }
        val set1: LineDataSet
        // An existing first dataset gets its entries swapped and the chart refreshed. Styling
        // below runs only when no data exists yet.
        if (binding.chart.data != null && binding.chart.data.dataSetCount > 0) {
            set1 = binding.chart.data.getDataSetByIndex(0) as LineDataSet
            set1.setEntries(values)
            set1.notifyDataSetChanged()
            binding.chart.data.notifyDataChanged()
            binding.chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, "DataSet 1")
            set1.setDrawIcons(false)
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.setColor(context?.getColor(R.color.color_1c6aff)!!)
            set1.setCircleColor(Color.BLACK)

            set1.lineWidth = 2f
            set1.circleRadius = 3f
            set1.setDrawCircleHole(false)
            set1.setDrawCircles(false)

            set1.setFormLineWidth(1f)
            // Dash intervals alternate on and off: 10 px drawn, 5 px gap, starting at phase 0.
            val pattern = floatArrayOf(10f, 5f)
            set1.setFormLineDashEffect(
                DashPathEffect(
                    pattern,
                    0f,
                )
            )
            set1.setFormSize(15f)
            set1.valueTextSize = 9f
            set1.setDrawValues(false)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.setDrawFilled(true)
            // fill down to the left axis minimum
            set1.fillFormatter = IFillFormatter { dataSet, dataProvider ->
                binding.chart.axisLeft.axisMinimum
            }
            if (Utils.getSDKInt() >= 18) {
                set1.fillDrawable = (
                    context?.let { ContextCompat.getDrawable(it, R.drawable.fade_1c6aff) }
                )
            } else {
                set1.fillColor = Color.BLACK
            }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)
            val data = LineData(dataSets)
            binding.chart.data =  data
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
