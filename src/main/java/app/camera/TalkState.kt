package app.camera

/**
 * Setting means talk is neither on nor off yet, not off.
 */
enum class TalkState {
    Setting,//初始值
    AudioTalkOnCompleted,//开启对讲
    AudioTalkOffCompleted;//关闭对讲
}
