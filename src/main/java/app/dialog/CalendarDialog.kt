package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.sf.ipcamera.R
import com.sf.ipcamera.calendar.SignDate

/**
 * Month calendar of a camera's SD card at the bottom of the screen; the days with recordings are
 * marked from the raw month reply of the camera.
 */
class CalendarDialog(context: Context) : android.app.Dialog(context, R.style.BottomDialog) {
    lateinit var signDate: SignDate

    fun updateMarkedDays(data: String?) {
        signDate.setData(data)
    }

    fun setRecordDays(data: String?) {
        signDate.setData(data)
    }

    class CalendarDialogBuilder(private val context: Context) {
        fun build(): CalendarDialog {
            val dialog = CalendarDialog(context)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_calendar, null)
            dialog.setContentView(view)
            dialog.signDate = view.findViewById(R.id.signDate)
            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
            }
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }
    }
}
