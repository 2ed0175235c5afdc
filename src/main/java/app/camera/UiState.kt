package app.camera

/**
 * All cases are objects, so `when` can be exhaustive and states compare by identity.
 */
sealed class UiState {
    //正常预览
    object Preview : UiState()

    //开始录制
    object Recording : UiState()

    //错误状态
    object Error : UiState()

    //暂停录制、预览
    object Paused : UiState()

    //停止预览、录制
    object Idle : UiState()
}
