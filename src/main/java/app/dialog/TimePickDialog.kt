/*
 * Shows a full-width dialog at the screen bottom for choosing a start and a stop time of day on
 * two wheel pickers. The Builder seeds both wheels and their labels from the defaults (21:00 and
 * 07:00 unless given) and keeps the latest wheel selections in its own fields. On confirm it
 * rejects equal times with a toast. Otherwise it dismisses, and calls the callback only if some
 * value differs from its default. Cancel just dismisses, and show() does nothing over a finishing
 * or destroyed activity.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout
import com.sf.ipcamera.R

import app.permission.Logger2
import app.permission.ToastUtil2
import app.permission.formatTwoDigits

class TimePickDialog(windowContext: Context) : Dialog(windowContext) {
    companion object {
        private const val TAG = "IpcTimePickDialog"
    }

    private val context: Context = windowContext

    override fun show() {
        if (context is Activity && ((context as Activity).isFinishing ||
                    (context as Activity).isDestroyed)) {
            Logger2.error(TAG, "Context attached activity is destroyed")
            return
        }

        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.BOTTOM
        window?.attributes = attributes
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.show()
    }

    /**
     * 时间段选择弹窗建造者
     */
    class Builder(private val context: Context,
                                private val defaultStartHourTime: Int = 21,
                                private val defaultStartMinuteTime: Int = 0,
                                private val defaultStopHourTime: Int = 7,
                                private val defaultStopMinuteTime: Int = 0,
                                private val callback: (startHour: Int, startMinute: Int, stopHour: Int, stopMinute: Int) -> Unit) {
        /**
         * Current selections start at the defaults, so confirming without moving a wheel makes
         * hasChanged() false and skips the callback.
         */
        private var startHour = defaultStartHourTime
        private var startMinute = defaultStartMinuteTime
        private var stopHour = defaultStopHourTime
        private var stopMinute = defaultStopMinuteTime

        @SuppressLint("SetTextI18n")
        fun create(): TimePickDialog {
            val dialog = TimePickDialog(context)
            val contentView = LayoutInflater.from(context).inflate(R.layout.ipc_dialog_time_pick, null)

            // 初始化时间选择器控件
            val txtStartTime = contentView.findViewById<TextView>(R.id.txtStartTime)
            val txtStopTime = contentView.findViewById<TextView>(R.id.txtStopTime)
            val txtCancel = contentView.findViewById<TextView>(R.id.txtCancel)
            val txtConfirm = contentView.findViewById<TextView>(R.id.txtConfirm)
            val startTimeWheelLayout = contentView.findViewById<TimeWheelLayout>(R.id.startTimeWheelLayout)
            val endTimeWheelLayout = contentView.findViewById<TimeWheelLayout>(R.id.stopTimeWheelLayout)

            dialog.apply {
                setContentView(contentView)
            }

            // Labels start from the defaults, joining the formatTwoDigits forms of hour and minute
            // with a colon.
            txtStartTime.text = "${defaultStartHourTime.formatTwoDigits()}:${defaultStartMinuteTime.formatTwoDigits()}"
            txtStopTime.text = "${defaultStopHourTime.formatTwoDigits()}:${defaultStopMinuteTime.formatTwoDigits()}"

            // 设置开始时间选择器
            startTimeWheelLayout.setDefaultValue(TimeEntity.target(defaultStartHourTime, defaultStartMinuteTime, 0))
            startTimeWheelLayout.setResetWhenLinkage(false)
            // Seconds are ignored; each change rewrites the label and the Builder's start fields,
            // which the confirm handler reads later.
            startTimeWheelLayout.setOnTimeSelectedListener { hour, minute, second ->
                txtStartTime.text = "${hour.formatTwoDigits()}:${minute.formatTwoDigits()}"
                startHour = hour
                startMinute = minute
            }

            // 设置结束时间选择器
            endTimeWheelLayout.setDefaultValue(TimeEntity.target(defaultStopHourTime, defaultStopMinuteTime, 0))
            endTimeWheelLayout.setResetWhenLinkage(false)
            // Same as the start wheel, but it feeds the stop fields and label.
            endTimeWheelLayout.setOnTimeSelectedListener { hour, minute, second ->
                txtStopTime.text = "${hour.formatTwoDigits()}:${minute.formatTwoDigits()}"
                stopHour = hour
                stopMinute = minute
            }

            // 取消按钮点击事件
            txtCancel.setOnClickListener {
                // Cancel never calls the callback, whatever the wheels show.
                dialog.dismiss()
            }

            // 确定按钮点击事件
            txtConfirm.setOnClickListener {
                // Only equality is checked: start 07:00 and stop 07:00 keep the dialog open with a
                // toast, while 21:00 to 07:00 across midnight is accepted.
                if (isSameTime()) {
                   ToastUtil2.show(context, "选择的时间相同，请重新选择")
                } else {
                    dialog.dismiss()
                    // With unchanged defaults the dialog closes silently; moving only the stop
                    // wheel to 08:00 calls callback(21, 0, 8, 0).
                    if (hasChanged()) {
                        callback.invoke(startHour, startMinute, stopHour, stopMinute)
                    }
                }
            }

            dialog.apply {
                // Back presses and outside taps cannot close it, leaving cancel and a valid
                // confirm as the only ways out.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setContentView(contentView)
            }

            return dialog
        }

        /**
         * 判断开始时间和结束时间是否相同
         */
        private fun isSameTime(): Boolean = (startHour == stopHour) && (startMinute == stopMinute)

        /**
         * 判断时间是否已修改
         */
        private fun hasChanged(): Boolean = (startHour != defaultStartHourTime) ||
                (startMinute != defaultStartMinuteTime) ||
                (stopHour != defaultStopHourTime) ||
                (stopMinute != defaultStopMinuteTime)
    }
}
