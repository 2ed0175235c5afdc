package app.video

import bl.a_2
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uk.e_2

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

    fun formatLastViewDate(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // lastViewDate must match yyyy-MM-dd HH:mm:ss, or parse throws ParseException.
        val date = simpleDateFormat.parse(lastViewDate) as Date
        // Both dates use a day-only pattern, so the time of day is ignored and any view on the
        // current day shows 今天.
        val sf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val dateStr = sf.format(date)
        val today = sf.format(Date())
        return if (dateStr == today) "今天" else dateStr
    }

    fun getIcon(): String? {
        // extraInfo is read as a string map, and the result is null when it has no icon_h entry.
        val map = e_2().m<Map<String, String>>(extraInfo, ExtraInfoType().getType())
        return map["icon_h"]
    }

    fun save() {
        e_2().y(this)
    }

    class ExtraInfoType : a_2<Map<String, String>>()

}
