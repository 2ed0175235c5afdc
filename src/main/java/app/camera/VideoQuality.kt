package app.camera

/**
 * Setting is the initial value before either quality is chosen.
 */
enum class VideoQuality {
    Setting,//初始值
    Standard,//标清
    HD;//高清
}
