package app.camera

/**
 * Every method is abstract, so implementers must override all of them, even unused ones.
 */
interface CameraListener {
    fun onShow()
    fun onHide()
    fun onRetry()

    // 麦克风按钮被按下 参数表示静音部分当前的状态 true为开启静音 false为静音关闭
    fun onMuteChanged(mute: Boolean)

    // 控制栏状态发生变化
    fun onStateChanged(state: UiState)

    // 点击按钮开启录制回调
    fun onStartRecording()

    //停止录制回调
    fun onStopRecording()

    // 点击切换摄像头回调
    fun onSwitchCamera()

    // 点击拍照回调
    fun onCapture()

    // 点击关闭按钮回调
    fun onClose()

}
