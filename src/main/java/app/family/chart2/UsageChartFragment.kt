package app.family.chart2

import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.vm.UsageChartViewModel
import app.ui.binding.WeekDurationBinding
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.selsarix.commonlib.base.LazyViewPager2Fragment
import com.selsarix.link.R
import com.selsarix.link.module.family.custom.CustomMarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry

class UsageChartFragment : LazyViewPager2Fragment() {

    private lateinit var binding: WeekDurationBinding

    private val viewModel : UsageChartViewModel by viewModels()

    /**
     * Created once per fragment instance, so it outlives a recreated view.
     */
    private val adapter by lazy {
        DataAdapter()
    }

    private fun setupRecycler() {
        binding.appRecyclerView.let { view ->
            view.layoutManager = LinearLayoutManager(view.context)
            view.adapter = adapter
        }
    }

    private fun setupChart() {
        val noDataTextColor = binding.chart.context.getColor(R.color.color_1c6aff)
        binding.chart.apply {
            setNoDataTextColor(noDataTextColor) // 设置无数据时文字颜色
            setNoDataText("暂无数据")

            setBackgroundColor(Color.WHITE)
            setTouchEnabled(true)
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                    Log.i("Entry selected", entry.toString())
                    Log.i("LOW HIGH", "low: " + lowestVisibleX + ", high: " + highestVisibleX)
                    Log.i("MIN MAX", "xMin: " + xChartMin + ", xMax: " + xChartMax + ", yMin: " + yChartMin + ", yMax: " + yChartMax)
                }

                override fun onNothingSelected() {
                    Log.i("Nothing selected", "Nothing selected.")
                }
            })
            // 不绘制网格背景
            setDrawGridBackground(false)
            // 隐藏默认的类型选择
            this.legend.isEnabled = false
            // 拖拽滚动
            setDragEnabled(false)
            // 缩放
            setPinchZoom(true)
            setScaleEnabled(false)
            // 描述
            description.text = "60分钟"
            description.textSize = 11f
            description.textColor = this.context.getColor(R.color.color_999999)
            description.setPosition(140f, 20f)
            // x轴
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.axisLineColor = (this.context.getColor(R.color.color_999999))
            xAxis.setDrawGridLines(false)
            // y轴
            axisLeft.gridColor = this.context.getColor(R.color.color_999999)
            axisLeft.setSpaceTop(20f)
            axisLeft.run {
                setLabelCount(4, false)
                granularity = 20f
                axisMinimum = 0f
                axisMaximum = 65f
                axisLineColor = this@apply.context.getColor(R.color.color_999999)
            }
            axisLeft.setDrawAxisLine(false)
            axisRight.isEnabled = false
            val mv = CustomMarkerView(this.context, 2)
            // The marker needs the chart to keep itself inside the chart bounds.
            mv.chartView = this // For bounds control
            marker = mv // Set the marker to the chart
        }

        // Seven random bars capped at 60 fill the chart once it is configured.
        loadData(7, 60f)
    }

    private fun loadData(count: Int, range: Float) {
        val values = arrayListOf<BarEntry>()
        // X positions run 0 to count-1, so count 7 gives bars at 0f through 6f.
        for (i in 0 until count) {
            // Each bar gets a random height in [0, range); with range 60 a value lands between 0
            // and just under 60.
            val value = (Math.random() * (range)).toFloat()
            values.add(BarEntry(i.toFloat(), value))
        }
        with(binding.chart) {
            // On a repeat call the first existing data set is refilled in place rather than
            // rebuilt, so the styling set below is kept; it must be a BarDataSet or the cast throws.
            if (data != null && data.dataSetCount > 0) {
                var set1 = data.getDataSetByIndex(0) as BarDataSet
                set1.setEntries(values)
                set1.notifyDataSetChanged()
                data.notifyDataChanged()
                notifyDataSetChanged()
            } else {
                val set1 = BarDataSet(values, "DataSet 1")
                set1.setDrawIcons(false)
                // 线颜色
                set1.setColor(this@UsageChartFragment.context?.getColor(R.color.color_1c6aff)!!)
                // 每个点处的文字颜色
                set1.setValueTextColor(this@UsageChartFragment.context?.getColor(R.color.color_1c6aff)!!)
                set1.setHighLightAlpha(255)
                set1.setFormLineWidth(1f)
                // Dash pattern: 10px drawn, 5px gap, starting at phase 0.
                set1.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
                set1.setFormSize(15f)
                set1.valueTextSize = 9f
                // 填充颜色
                set1.setDrawValues(false)

                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set1) // add the data sets

                // create a data object with the data sets
                val data = BarData(dataSets)
                data.barWidth = 0.3f // 柱子宽度
                setData(data)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WeekDurationBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The chart and list are built on the first lazy load, not in onCreateView; binding must
     * already be inflated or the lateinit access throws.
     */
    override fun onLazyLoad() {
        setupChart()
        setupRecycler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
