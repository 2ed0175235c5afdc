package app.camera

/**
 * Setting means neither muted nor unmuted is known yet.
 */
enum class MuteState {
    Setting,//初始状态
    Muted,//开启静音
    UnMuted;//关闭静音
}
