/*
 * Serializable record of a viewed video episode, with helpers that reformat its last-view
 * timestamp for display and read an icon value from its JSON extra info.
 */
package app.video

import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.gson.Gson

data class VideoRecord(
    var createTime: Long,//创建时间
    var lastViewDate: String,//最后修改
    var extraInfo: String,//其他信息
    var index: Int,//视频集数
    var point: Long,//播放到的位置
    var totalLength: Long,//总时长
    var provider: String,
    var title: String//视频标题
) : Serializable {

    /**
     * lastViewDate must match yyyy-MM-dd HH:mm:ss or parse throws; both dates format in the
     * default locale and time zone, so a view on the current day shows 今天.
     */
    fun formatLastViewDate(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = simpleDateFormat.parse(lastViewDate) as Date
        val sf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val dateStr = sf.format(date)
        val today = sf.format(Date())
        return if (dateStr == today) "今天" else dateStr
    }

    /**
     * extraInfo is parsed as a JSON string map; a null map yields null instead of throwing.
     */
    fun getIcon(): String? {
        val map = Gson().fromJson<Map<String, String>>(extraInfo, ExtraInfoType().getType())
        return map?.get("icon_h")
    }

    fun save() {
        Gson().toJson(this)
    }

    /**
     * Carries the generic Map<String, String> type so Gson keeps it at runtime.
     */
    class ExtraInfoType : TypeToken<Map<String, String>>()

}
