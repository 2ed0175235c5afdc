/*
 * Models video stream loading as a sealed set of states; the two data variants each supply one
 * default message, while the three objects leave both messages null.
 */
package app.camera

/**
 * 用于表示视频流加载的状态（加载中、加载失败、加载成功）
 */
sealed class LoadingState(
    open val loadingTipMsg: String? = null,
    open val errorMsg: String? = null,
) {
    object Empty : LoadingState()

    // 加载中...
    data class LoadingCameraSteam(override val loadingTipMsg: String = "加载中，请稍后...") : LoadingState()

    // 加载失败
    data class LoadCameraSteamFailed(override val errorMsg: String = "加载失败") : LoadingState()

    // 已停止
    object Stopped : LoadingState()

    // 加载成功
    object Ready : LoadingState()
}
