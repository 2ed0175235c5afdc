/*
 * Binds FileData items to grid cells that show a thumbnail, a duration for type 2 items and, in
 * select mode, an order badge and a mask. A single selectMode flag switches taps from opening an
 * item to toggling its isCheck, and each change is reported through OnItemActionListener. In
 * select mode, touch handling detects mostly horizontal drags and reports them through
 * onSwipeStart. selectRange, deselectRange and toggleRange let a caller check or uncheck a run of
 * positions. downX and downY are shared by all rows, so they hold the most recent press on any
 * cell.
 */
package app.album

import app.adapter.BaseItemAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.link.module.album.bean.FileData
import app.delegates.DensityUtils
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.abs

class PictureAdapter(val activity: Activity) :
    BaseItemAdapter<FileData, BaseViewHolder>(R.layout.item_picture) {

    /**
     * Only while true are check marks shown and do taps toggle items.
     */
    private var selectMode = false

    interface OnItemActionListener {
        fun onItemClick(position: Int)

        fun onItemCheckChanged(check: Boolean, item: FileData)

        fun onSwipeStart(view: View): Boolean
    }

    private var listener: OnItemActionListener? = null

    /**
     * Does nothing when the mode is unchanged. Leaving select mode clears every check without
     * calling the listener, then rebinds all rows so the badges and masks disappear.
     */
    fun setSelectMode(selectMode: Boolean) {
        if (this.selectMode != selectMode) {
            this.selectMode = selectMode
            if (!selectMode) {
                for (item in data) {
                    if (item.isCheck) {
                        item.isCheck = false
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    fun setOnItemActionListener(listener: OnItemActionListener?) {
        this.listener = listener
    }


    var downX = 0f
    var downY = 0f
    var pressedPosition = -1

    @SuppressLint("SimpleDateFormat", "ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: FileData) {

        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        val tvVideoDuring = holder.getView<TextView>(R.id.tvVideoDuring)
        val mSelectOrderTv = holder.getView<TextView>(R.id.mSelectOrderTv)
        val totalMask = holder.getView<View>(R.id.totalMask)
        when (item.type) {
            1 -> {
                Glide.with(activity)
                    .asBitmap()
                    .load(item.cover)
                    .override(DensityUtils.dpToPx(activity, 74f),
                        DensityUtils.dpToPx(activity, 78f))
                    .placeholder(R.drawable.album_photo_default)
                    .into(ivCover)

                tvVideoDuring.visibility = View.GONE
            }

            2 -> {
                Glide.with(activity)
                    .load(item.cover)
                    .placeholder(R.drawable.album_photo_default)
                    .override(DensityUtils.dpToPx(activity, 74f),
                        DensityUtils.dpToPx(activity, 78f))
                    .into(ivCover)

                tvVideoDuring.visibility = View.VISIBLE

                // item.duration is formatted as milliseconds, and UTC stops the device time zone
                // from shifting it; for example, 125000 shows as "02:05".
                val simpleDateFormat = SimpleDateFormat("mm:ss")
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                tvVideoDuring.setText(simpleDateFormat.format(item.duration))
            }
        }

        // The badge and mask appear only for checked items in select mode; the order text is set
        // even when the badge is hidden.
        mSelectOrderTv.visibility = if (selectMode && item.isCheck) View.VISIBLE else View.GONE
        mSelectOrderTv.setText(item.order.toString())
        mSelectOrderTv.setBackgroundResource(R.drawable.bg_item_select_order)

        totalMask.visibility = if (selectMode && item.isCheck) View.VISIBLE else View.GONE

        // In select mode a tap flips isCheck and tells the listener. Checking redraws only this
        // row, while unchecking redraws all rows so other badges re-read their order values.
        // Outside select mode the tap is passed on with the current adapter position.
        holder.itemView.setOnClickListener { v: View? ->
            if (selectMode) {
                item.isCheck = !(item.isCheck)
                val checked: Boolean = item.isCheck
                listener?.onItemCheckChanged(checked, item)
                if (item.isCheck) {
                    notifyItemChanged(holder.adapterPosition)
                } else {
                    notifyDataSetChanged()
                }
            } else {
                listener?.onItemClick(holder.adapterPosition)
            }
        }

        // Every branch returns false, so the click listener above still receives taps.
        holder.itemView.setOnTouchListener { v: View?, event: MotionEvent ->
            if (selectMode) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        return@setOnTouchListener false
                    }

                    MotionEvent.ACTION_UP -> {
                        pressedPosition = -1
                        return@setOnTouchListener false
                    }

                    // Compares total movement since the press: a press at (10,10) and a move to
                    // (40,20) give 30 against 10, so onSwipeStart fires. It fires again on every
                    // later move that stays mostly horizontal.
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = event.x
                        val moveY = event.y
                        //横向移动大于纵向时通知开始滑动选择
                        if (abs((moveX - downX)) > abs((moveY - downY))) {
                            listener?.onSwipeStart(holder.itemView)
                        }
                    }
                }
                return@setOnTouchListener false
            }
            return@setOnTouchListener false
        }
    }

    /**
     * 滑动选中
     */
    fun selectRange(start: Int, end: Int) {
        // The range is inclusive, and nothing happens when start exceeds end. Positions without an
        // item are skipped through getItemOrNull, and only unchecked items are changed and
        // reported.
        if (start <= end) {
            for (i in start..end) {
                val item = getItemOrNull(
                    i)
                if (item != null && !item.isCheck) {
                    item.isCheck = true
                    listener?.onItemCheckChanged(true, item)
                    if (item.isCheck) {
                        notifyItemChanged(i)
                    } else {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Mirrors selectRange: it unchecks each checked item in the inclusive range, reports it and
     * redraws all rows.
     */
    fun deselectRange(start: Int, end: Int) {
        if (start <= end) {
            for (i in start..end) {
                val item = getItemOrNull(
                    i)
                if (item != null && item.isCheck) {
                    item.isCheck = false
                    listener?.onItemCheckChanged(false, item)
                    if (item.isCheck) {
                        notifyItemChanged(i)
                    } else {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * The item at start decides the new state for the whole range: if it is unchecked, start..end
     * is checked, otherwise it is unchecked. For example, with item 3 unchecked, toggleRange(3, 6,
     * …) checks items 3 to 6 and leaves already checked ones alone. A start below 0 or an end at
     * or past data.size returns early.
     */
    fun toggleRange(start: Int, end: Int, check: Boolean) {
        if (start < 0 || end >= data.size) {
            return
        }
        Log.d("good", "selectRangeChange: start:" + start + " end:" + end)
        if (!data[start].isCheck) {
            selectRange(start, end)
        } else {
            deselectRange(start, end)
        }
    }

    /**
     * Sets one item's state without calling the listener; as with taps, checking redraws one row
     * and unchecking redraws all rows.
     */
    fun setItemChecked(position: Int, check: Boolean) {
        if (data[position].isCheck != check) {
            data[position].isCheck = check
            if (check) {
                notifyItemChanged(position)
            } else {
                notifyDataSetChanged()
            }
        }
    }
}
