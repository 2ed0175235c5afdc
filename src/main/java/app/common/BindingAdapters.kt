/*
 * Data-binding adapters that let layout XML drive views through custom attributes. The
 * RecyclerView adapter builds a quick adapter and item decoration the first time the view is
 * bound. On every later binding it only hands a fresh copy of the list to that adapter, and the
 * diff callback works out the changes. Layout, header, click callbacks, selection and margins
 * therefore come from the first binding. The other adapters each make a single call for an image,
 * visibility, margins, text size or a title-bar title, and Int sizes are treated as dp and
 * converted with dpToPxInt.
 */
@file:JvmName("BindingAdapters")

package app.common

import com.chad.library.adapter.base.BaseQuickAdapter
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.link.module.views.CommonTitleBar

/**
 * With requireAll false any subset of these attributes may be set, and the unset ones arrive as
 * null, 0 or false.
 */
@BindingAdapter(
    value = [
        "recycler_data_list",
        "recycler_item_id",
        "recycler_header",
        "on_item_clicked",
        "child_click_id",
        "on_child_clicked",
        "diff_callback",
        "selected_position",
        "show_selected_state",
        "item_margin_left",
        "item_margin_top",
        "item_margin_right",
        "item_margin_bottom",],
    requireAll = false
)
fun <T> setupRecycler(
    recyclerView: RecyclerView,
    list: List<T>?,
    itemId: Int,
    headerId: Int,
    onItemClicked: ItemClickListener<T>?,
    childClickId: Int,
    onChildClicked: ItemClickListener<T>?,
    diffCallback: DiffUtil.ItemCallback<T>?,
    selectedPosition: Int,
    showSelectedState: Boolean,
    itemMarginLeft:Int,
    itemMarginTop: Int,
    itemMarginRight: Int,
    itemMarginBottom: Int) {

    //add item decoration
    if(recyclerView.itemDecorationCount == 0){
        // Added only when the view has no decoration yet, so repeated bindings don't stack
        // offsets; the margins captured here stay fixed for the view's life.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every child gets the same offsets, a header included; for example
                // item_margin_top = 8 puts 8 dp above each row.
                outRect.left = itemMarginLeft.dpToPxInt()
                outRect.top = itemMarginTop.dpToPxInt()
                outRect.right = itemMarginRight.dpToPxInt()
                outRect.bottom = itemMarginBottom.dpToPxInt()
            }
        })
    }


    // Reuses the adapter already on the view, so the anonymous adapter below is built once; the
    // generic cast is unchecked because T is erased.
    @Suppress("UNCHECKED_CAST")
    val adapter = recyclerView.adapter as? BaseQuickAdapter<T, BaseViewHolder> ?: run {
        val data = mutableListOf<T>()
        // This empty list becomes the adapter's backing data, filled later by setDiffNewData.
        object : BaseQuickAdapter<T, BaseViewHolder>(itemId, data) {
            override fun convert(holder: BaseViewHolder, item: T) {
                // A row is marked selected only when showSelectedState is true and its adapter
                // position equals selectedPosition, both taken from the first binding; a header
                // also occupies an adapter position.
                holder.itemView.isSelected = (holder.adapterPosition ==
                        selectedPosition && showSelectedState)
                // The binding exists because onItemViewHolderCreated bound the item view; for a
                // layout without data binding it is null and the row is left unbound.
                holder.getBinding<ViewDataBinding>()?.run {
                    // 1 为布局中数据变量的 id
                    setVariable(1, item)
                    // Applies the new variable at once instead of on the next frame, so a recycled
                    // row is drawn with its own item.
                    executePendingBindings()
                }
            }

            override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
                DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
            }

            // The id follows the row position, not the item's identity.
            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

        }.apply {
            setOnItemClickListener { adapter, view, position ->
                @Suppress("UNCHECKED_CAST")
                val item = adapter.getItem(position) as T
                onItemClicked?.onItemClick(item, position)
            }
            // A headerId of 0 means the attribute was not set, so no header is added; it is
            // inflated without attaching because the adapter adds it itself.
            if (headerId != 0) {
                val headerBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(recyclerView.context), headerId,
                    recyclerView, false
                )
                addHeaderView(headerBinding.root)
            }
            addChildClickViewIds(childClickId)
            setOnItemChildClickListener { adapter, view, position ->
                @Suppress("UNCHECKED_CAST")
                val item = adapter.getItem(position) as T
                onChildClicked?.onItemClick(item, position)
            }
            // The fallback treats two items as the same only when they are the same instance, with
            // contents compared by equals. An equal but newly created object is therefore diffed
            // as a removal plus an insertion.
            setDiffCallback(diffCallback ?: object : DiffUtil.ItemCallback<T>() {
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
                    return oldItem === newItem
                }

            })
            // Storing the adapter on the view is what lets the cast above find it on the next
            // binding; DefaultItemAnimator animates the diff results.
            recyclerView.adapter = this
            recyclerView.itemAnimator = DefaultItemAnimator()
        }
    }
    // toMutableList copies the caller's list, so later changes to that list don't reach the
    // adapter without a new binding.
    adapter.setDiffNewData(list?.toMutableList())
}

/**
 * A null uri is loaded as an empty string; the default avatar serves as both the placeholder and
 * the error image.
 */
@BindingAdapter("image_uri")
fun loadImage(imageView: ImageView, uri: String?) {
    Glide.with(imageView.context)
        .load(uri ?: "")
        .placeholder(R.drawable.icon_default_avatar)
        .error(R.drawable.icon_default_avatar)
        .into(imageView)
}


/**
 * INVISIBLE keeps the view's layout space, unlike the visible attribute below, which uses GONE.
 */
@BindingAdapter("show")
fun setShow(view: View ,show: Boolean){
    view.visibility = if (show) View.VISIBLE else View.INVISIBLE
    view.invalidate()
}

@BindingAdapter(
    value = [
        "android:layout_margin",
        "android:layout_marginLeft",
        "android:layout_marginTop",
        "android:layout_marginRight",
        "android:layout_marginBottom",
        "android:layout_marginStart",
        "android:layout_marginEnd" ],
    requireAll = false
)
/**
 * Each value is in dp, and unset ones arrive as 0. Order matters: left, top, right and bottom are
 * set first, with unset sides becoming 0. Start and end are applied only when nonzero. A nonzero
 * android:layout_margin is applied last and replaces all four sides, so margin 8 with marginLeft 4
 * gives 8 dp on every side.
 */
fun setLayoutMargins(view: View ,m:Int, l: Int,  t: Int, r: Int, b: Int, s:Int,e: Int ){
    // Requires the view's layout params to be MarginLayoutParams, otherwise the cast throws.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(l.dpToPxInt(), t.dpToPxInt(), r.dpToPxInt(), b.dpToPxInt())
    if (s != 0) layoutParams.setMarginStart(s.dpToPxInt())
    if (e != 0) layoutParams.setMarginEnd(e.dpToPxInt())

    if(m!=0)
        layoutParams.setMargins(m.dpToPxInt(), m.dpToPxInt(), m.dpToPxInt(), m.dpToPxInt())

}


@BindingAdapter(value = ["image_bitmap"])
fun setImageBitmap(imageView: ImageView, bitmap: Bitmap?) {
    imageView.setImageBitmap(bitmap)
}

@BindingAdapter(value = ["visible"])
fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The one-argument setTextSize interprets the number as sp.
 */
@BindingAdapter(value = ["text_size"])
fun setTextSize(textView: TextView, size: Int) {
    textView.setTextSize(size.toFloat())
}

@BindingAdapter(requireAll = true, value = ["title_bar_title"])
fun setTitleBarTitle(
    commonTitleBar: CommonTitleBar, title: String
) {
    commonTitleBar.setText(CommonTitleBar.TextTarget.TITLE, title)
}
