package app.camera

import android.view.MotionEvent

interface TouchListener {

    /**
     * 检测触摸事件
     * event 事件
     * direction 执行那个方向
     */
    fun onTouch(event: MotionEvent?, direction: Direction)

}
