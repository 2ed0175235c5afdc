package app.family.vm

import app.video.VideoRecord

/**
 * 视频录制包装类
 */
data class VideoRecordWrapper(
    var data: MutableList<VideoRecord>,
    var hasMore: Boolean = false
)
