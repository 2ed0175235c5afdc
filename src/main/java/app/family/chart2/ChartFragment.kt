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
import ag.i_2
import app.common.dpToPxInt
import app.family.chart.HourLabelFormatter
import app.family.vm.DurationViewModel
import app.ui.binding.FragmentDayDurationBinding
import bg.n_2
import bg.o_2
import com.selsarix.commonlib.base.LazyViewPager2Fragment
import com.selsarix.link.R
import com.selsarix.link.module.family.custom.CustomMarkerView
import com.github.mikephil.charting.data.Entry
import hg.f_2
import og.k_2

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
            this.setOnChartValueSelectedListener(object : jg.d_2 {
                override fun a(e: Entry?, h: fg.d_2?) {
                    Log.i("Entry selected", e.toString())
                    Log.i("LOW HIGH", "low: " + binding.chart.lowestVisibleX + ", high: " + binding.chart.highestVisibleX)
                    Log.i("MIN MAX", "xMin: " + binding.chart.xChartMin + ", xMax: " + binding.chart.xChartMax + ", yMin: " + binding.chart.yChartMin + ", yMax: " + binding.chart.yChartMax)
                }

                override fun b() {
                    Log.i("Nothing selected", "Nothing selected.")
                }
            })

            binding.chart.setDrawGridBackground(false)
            binding.chart.legend.g(false)
            binding.chart.setDragEnabled(false)
            binding.chart.setPinchZoom(true)
            binding.chart.setScaleEnabled(false)

            binding.chart.description.run {
                q("60分钟")
                i(11f)
                h(binding.chart.context.getColor(R.color.color_999999))
                p(140f, 20f)
            }

            val xAxis: i_2 = binding.chart.xAxis
            xAxis.A0(i_2.a_2.BOTTOM)
            xAxis.r0(5, true)
            xAxis.t0(6f)
            xAxis.e0(0f)
            xAxis.c0(24f)
            xAxis.Y(binding.chart.context.getColor(R.color.color_999999))
            xAxis.u0(HourLabelFormatter())
            xAxis.h0(false)

            binding.chart.axisLeft.run {
                n0(binding.chart.context.getColor(R.color.color_999999))
                l0(20f)
                r0(4, false)
                t0(20f)
                e0(0f)
                c0(65f)
                Y(binding.chart.context.getColor(R.color.color_999999))
                j0(false)
            }

            binding.chart.axisRight.g(false)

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
        val set1: o_2
        // An existing first dataset gets its entries swapped and the chart refreshed. Styling
        // below runs only when no data exists yet.
        if (binding.chart.data != null && binding.chart.data.m() > 0) {
            set1 = binding.chart.data.k(0) as o_2
            set1.P1(values)
            set1.v1()
            binding.chart.data.E()
            binding.chart.O()
        } else {
            // create a dataset and give it a type
            set1 = o_2(values, "DataSet 1")
            set1.z(false)
            set1.y2(o_2.a_2.HORIZONTAL_BEZIER)
            set1.x1(context?.getColor(R.color.color_1c6aff)!!)
            set1.m2(Color.BLACK)

            set1.f2(2f)
            set1.s2(3f)
            set1.v2(false)
            set1.w2(false)

            set1.F1(1f)
            // Dash intervals alternate on and off: 10 px drawn, 5 px gap, starting at phase 0.
            val pattern = floatArrayOf(10f, 5f)
            set1.E1(
                DashPathEffect(
                    pattern,
                    0f,
                )
            )
            set1.G1(15f)
            set1.G(9f)
            set1.V(false)
            set1.X1(false)
            set1.Q0(true)
            // fill down to the left axis minimum
            set1.x2 { dataSet, dataProvider ->
                binding.chart.axisLeft.w()
            }
            if (k_2.C() >= 18) {
                set1.e2(
                    context?.let { ContextCompat.getDrawable(it, R.drawable.fade_1c6aff) }
                )
            } else {
                set1.d2(Color.BLACK)
            }
            val dataSets = ArrayList<f_2>()
            dataSets.add(set1)
            val data = n_2(dataSets)
            binding.chart.data =  data
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
