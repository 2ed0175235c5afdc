/*
 * Adds a scroll listener that calls the given callback whenever scrolling comes to rest with the
 * last adapter item visible, for loading the next page. The check runs only on the change to the
 * idle state, so every stop at the bottom fires the callback again and the caller must ignore
 * repeated calls while a load is running.
 */
package app.common

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *Description: RecyclerView 的扩展函数
 */

fun RecyclerView.addOnScrollArriveBottomListener(onScrollArriveBottom: () -> Unit) {
    addOnScrollListener(object :RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // 当滚动停止时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager == null) {
                    return
                }
                // 获取最后一个可见项的位置
                val lastVisibleItemPosition = when (layoutManager) {
                    is androidx.recyclerview.widget.GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
                    is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                    else -> -1
                }
                // 如果最后一个可见项是列表的最后一项
                if (lastVisibleItemPosition == layoutManager.itemCount - 1) {
                    Log.d("RecyclerView", "onScrollStateChanged: 划到最后加载下一页")
                    onScrollArriveBottom()
                }
            }
        }
    })
}
fun RecyclerView.clearOnScrollListeners() {
    clearOnScrollListeners()
}
