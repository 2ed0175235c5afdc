/*
 * A popup menu that builds one row per item from the supplied list, each showing an icon and a
 * title. Tapping a row runs that item's action and then dismisses the popup.
 */
package app.floatwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import app.ui.binding.LayoutPopMenuWrapperBinding
import app.ui.binding.PopMenuItemBinding

class MenuPopup(context: Context, items: () -> List<MenuItem2>) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * With the default icon of 0, setBackgroundResource(0) leaves the icon view with no
     * background.
     */
    data class MenuItem2(val icon: Int = 0, val title: String = "", val onClick: () -> Unit = {})

    init {
        isFocusable = true
        val binding = LayoutPopMenuWrapperBinding.inflate(LayoutInflater.from(context))
        // The supplier is called only once, here, so changes to the list after construction are
        // not shown.
        items().forEach {
            binding.rootContainer.addView(PopMenuItemBinding.inflate(LayoutInflater.from(context)).also { itemContainer ->
                itemContainer.menuIcon.setBackgroundResource(it.icon)
                itemContainer.titleText.text = it.title
                itemContainer.root.setOnClickListener { _ ->
                    it.onClick()
                    dismiss()
                }
            }.root)
        }
        contentView = binding.root
    }
}
