/*
 * Shows a dialog with a wheel of time-limit choices whose step comes from type, preselects
 * currentData, and passes listener the label and index where scrolling stops. onCreate inflates
 * the binding before calling setupWheel, which reads it, and setupWheel fills the wheel only when
 * type is one of the three constants.
 */
package app.family.chart

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.ui.binding.DurationDialogBinding
import app.wheel.WheelScrollListener
import com.selsarix.link.R
import com.github.gzuliyujiang.wheelview.widget.WheelView

class TimeLimitDialog(
    context: Activity,
    private var type: Int = 0,
    private val currentData: String,
    private val listener: (String, Int) -> Unit
) : Dialog(context) {
    private lateinit var binding: DurationDialogBinding

    companion object {
        const val TYPE_30 = 1 //30分钟
        const val TYPE_15 = 2 //15分钟
        const val TYPE_10 = 3 //10分钟
    }

    /**
     * Builds seven options: index 0 is the unlimited label and index i is base*i minutes, so
     * TYPE_15 yields 15分钟 up to 90分钟; an unknown type makes every later option 0分钟.
     */
    private fun buildOptions(): List<Any> {
        val base = when (type) {
            TYPE_30 -> 30
            TYPE_15 -> 15
            TYPE_10 -> 10
            else -> 0
        }
        val list = mutableListOf<Any>()
        for (i in 0 until 7) {
            val str = if (i == 0) "无限制" else "${base * i}分钟"
            list.add(str)
        }
        return list
    }

    private fun setupWheel() {
        // TYPE_30 to TYPE_10 spans 1 through 3, so the default type 0 leaves the wheel empty and
        // without a listener.
        if (type >= TYPE_30 && type <= TYPE_10) {
            binding.wheelView.apply {
                setData(buildOptions())
                setDefaultValue(currentData)

                setOnWheelChangedListener(object : WheelScrollListener {
                    override fun onScrollingStarted(wheelView: WheelView?) {

                    }

                    override fun onScrollingChanged(wheelView: WheelView?, position: Int) {

                    }

                    override fun onItemSelected(wheelView: WheelView?, position: Int) {

                    }

                    override fun onScrollingFinished(wheelView: WheelView?, position: Int) {
                        // The position indexes the list from buildOptions, so 0 means the
                        // unlimited choice.
                        val data = wheelView?.data?.get(position) as String
                        listener.invoke(data, position)
                    }
                })
            }
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window?.setBackgroundDrawableResource(R.color.transparent)
        binding = DurationDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWheel()
    }
}
