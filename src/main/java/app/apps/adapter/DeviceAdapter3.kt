/*
 * Shows a list of app entries in a RecyclerView, each with an icon, name, size and one action
 * button. The button's label, colours and enabled state come from the entry's installed flag and
 * its description text. setData replaces the whole list and redraws it. updateStatus finds entries
 * by package name, writes the new status into their description and redraws only those rows, so
 * bind then picks the matching button state. Button taps go to the onItemClick callback given by
 * the caller.
 */
package app.apps.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apk.search.AppInfo
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.AppManagerData

class DeviceAdapter3(
    private val context: Context,
    val onItemClick: (AppInfo) -> Unit
) :
    RecyclerView.Adapter<DeviceAdapter3.AppViewHolder>() {

    companion object {
        const val TAG = "DeviceAdapter"
    }

    /**
     * Starts empty, so getItemCount returns 0 before setData is called; setData stores the
     * caller's list itself rather than a copy.
     */
    private var data: List<AppInfo> = ArrayList()

    fun getData(): List<AppInfo> = data

    /**
     * The click listener is attached to the button on every bind, which replaces the listener set
     * for whatever item the recycled row showed before.
     */
    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bind(data[position])
        holder.itemView.findViewById<TextView>(R.id.control).setOnClickListener {
            onItemClick(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return AppViewHolder(
            LayoutInflater.from(context).inflate(R.layout.search_apk_item_layout, parent, false)
        )
    }

    /**
     * Walks every entry and updates each one whose packageName equals pkgName, so duplicate
     * packages all change, and with no match nothing is redrawn. The status string is what bind's
     * when block checks: for example "INSTALLING" turns the button into a disabled installing
     * label.
     */
    fun updateStatus(appManagerData: AppManagerData) {
        data.forEachIndexed { index, apkInfo ->
            if (apkInfo.packageName == appManagerData.pkgName) {
                apkInfo.description = appManagerData.status
                notifyItemChanged(index)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<AppInfo>?) {
        if (list != null) {
            data = list
            notifyDataSetChanged()
        }
    }

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var apkIcon: ImageView = itemView.findViewById(R.id.apkIcon)
        var apkName: TextView = itemView.findViewById(R.id.apkName)
        var apkSize: TextView = itemView.findViewById(R.id.apkSize)
        var control: TextView = itemView.findViewById(R.id.control)

        /**
         * Falls back to the default icon when icon is null. An installed entry always shows the
         * open label, whatever its description says. Otherwise the description decides:
         * downloading or installing disables the button, install success shows the open style and
         * marks the entry installed so later binds take the first branch, and any other value
         * offers install.
         */
        fun bind(apkInfo: AppInfo) {
            apkInfo.icon?.let {
                apkIcon.setImageDrawable(it)
            } ?: apkIcon.setImageResource(R.drawable.icon_default_apk_icon)

            apkName.text = apkInfo.appName
            apkSize.text = apkInfo.size
            if (apkInfo.installed) {
                control.text = itemView.context.getString(R.string.open_apk_on_tv)
                control.setBackgroundResource(R.drawable.bg_0f1c6aff_round_20)
                control.setTextColor(itemView.context.getColor(R.color.color_1c6aff))
            } else {
                control.setBackgroundResource(R.drawable.bg_1c6aff_round_20)
                control.setTextColor(itemView.context.getColor(R.color.white))
                when (apkInfo.description) {
                    "DOWNLOADING" -> {
                        control.text = itemView.context.getString(R.string.downloading)
                        control.isEnabled = false
                    }

                    "INSTALLING" -> {
                        control.text = itemView.context.getString(R.string.installing)
                        control.isEnabled = false
                    }

                    "INSTALL_SUCCESS" -> {
                        control.text = itemView.context.getString(R.string.open_apk_on_tv)
                        control.setBackgroundResource(R.drawable.bg_0f1c6aff_round_20)
                        control.setTextColor(itemView.context.getColor(R.color.color_1c6aff))
                        control.isEnabled = true
                        apkInfo.installed = true
                    }

                    else -> {
                        control.text = itemView.context.getString(R.string.install_on_tv)
                        control.isEnabled = true
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
