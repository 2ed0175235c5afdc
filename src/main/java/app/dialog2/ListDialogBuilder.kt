/*
 * Declares a chained builder for a list dialog. Items are added one at a time by text or string
 * resource with an optional checked flag, or set in bulk with one checked entry. The click
 * listener receives the BaseListDialog and the clicked item's text.
 */
package app.dialog2

import androidx.annotation.StringRes

interface ListDialogBuilder {
    fun setItemClickListener(listener: (BaseListDialog, item: String) -> Unit): ListDialogBuilder

    fun addListItem(itemStr: String, isCheck: Boolean = false): ListDialogBuilder

    fun setCheckedItems(
        itemStrList: List<String>,
        checkedItemStr: String
    ): ListDialogBuilder

    fun setCancelable(cancelable: Boolean): ListDialogBuilder

    fun addListItem(@StringRes itemStrResId: Int, isCheck: Boolean = false): ListDialogBuilder

    fun setTitle(@StringRes titleRes: Int): ListDialogBuilder

    fun setTitle(title: CharSequence?): ListDialogBuilder
}
