package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.sf.ipcamera.R
import com.sf.ipcamera.calendar.CloudStorageSignDate
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean
import model.bean.DeviceInfo

/**
 * Month calendar of a camera's cloud storage at the bottom of the screen; the days with uploads
 * and the chosen day are marked.
 */
class CalendarDialog2(context: Context) : android.app.Dialog(context, R.style.BottomDialog) {
    lateinit var signDate: CloudStorageSignDate

    fun setSelectedDay(day: DeviceInfo) {
        signDate.setCurrentDate(day)
    }

    fun setCloudDays(days: List<CloudDayBean>) {
        signDate.setCloudDayBeans(days)
    }

    class Builder(private val context: Context) {
        fun build(): CalendarDialog2 {
            val dialog = CalendarDialog2(context)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_calendar_cloud, null)
            dialog.setContentView(view)
            dialog.signDate = view.findViewById(R.id.cloudSignDate)
            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
            }
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }
    }
}
