/*
 * Callback taking a clicked item and its index; contravariant in Item.
 */
package app.common

/**
 *Description: 条目点击事件
 */

interface ItemClickListener<in Item> {

    fun onItemClick(item: Item, index: Int)


}
