/*
 * Builds and shows a single-choice list dialog anchored to the bottom of the screen. The nested
 * Builder collects item strings, the checked item and a pick callback. create hands these to a
 * SingleChoiceAdapter inside a vertical RecyclerView and forwards each pick to the callback
 * together with the dialog. Nothing here dismisses the dialog on a pick, so the callback receives
 * the dialog and can dismiss it itself.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sf.ipcamera.R
import app.permission.Logger2

class BaseListDialog(
  val windowContext: Context
) : Dialog(windowContext, R.style.BottomDialog) {

  companion object {
    const val TAG = "IpcBaseListDialog"
  }

  class Builder(
    val context: Context
  ) : ListDialogBuilder {

    private var title: CharSequence? = null
    private var cancelable: Boolean = true
    /**
     * Items only accumulate: each addListItem and setCheckedItems call appends, so two
     * setCheckedItems calls list both sets. Duplicate strings are kept.
     */
    private val items = ArrayList<String>()
    /**
     * Stored as the item's text, not its position. The last item added with isCheck true wins,
     * unless a later setCheckedItems argument replaces it.
     */
    private var checkedItem: String? = null
    private var callback: ((BaseListDialog, String) -> Unit)? = null

    fun create(): BaseListDialog {
      val dialog = BaseListDialog(context)
      dialog.setCancelable(cancelable)
      val view = LayoutInflater.from(context).inflate(R.layout.ipc_common_list_dialog, null)
      dialog.setContentView(view)

      val txtTitle: TextView = view.findViewById(R.id.txtTitle)
      val rvItem: RecyclerView = view.findViewById(R.id.rvItem)

      if (title.isNullOrBlank()) {
        txtTitle.visibility = View.GONE
      } else {
        txtTitle.text = title
        txtTitle.visibility = View.VISIBLE
      }
      // callback is read when an item is picked, so a callback set after create still takes
      // effect; with none set, picks do nothing.
      rvItem.adapter = SingleChoiceAdapter(rvItem.context, items, checkedItem) { callback?.invoke(dialog, it) }
      rvItem.layoutManager = LinearLayoutManager(rvItem.context)


      return dialog
    }

    override fun setItemClickListener(callback: (BaseListDialog, String) -> Unit): Builder {
      this.callback = callback
      return this
    }

    override fun addListItem(itemStr: String, isCheck: Boolean): Builder {
      items.add(itemStr)
      if (isCheck) {
        checkedItem = itemStr
      }
      return this
    }

    override fun addListItem(itemStrResId: Int, isCheck: Boolean): Builder {
      items.add(context.getString(itemStrResId))
      if (isCheck) {
        checkedItem = context.getString(itemStrResId)
      }
      return this
    }

    override fun setCheckedItems(itemStrList: List<String>, checkedItemStr: String): Builder {
      items.addAll(itemStrList)
      checkedItem = checkedItemStr
      return this
    }

    override fun setCancelable(cancelable: Boolean): Builder {
      this.cancelable = cancelable
      return this
    }

    override fun setTitle(titleRes: Int): Builder {
      title = context.getString(titleRes)
      return this
    }

    override fun setTitle(title: CharSequence?): Builder {
      this.title = title
      return this
    }
  }


  override fun show() {
    if (windowContext is Activity && (windowContext.isFinishing || windowContext.isDestroyed)) {
      Logger2.log(TAG, "Context attached activity is destroyed")
      return
    }

    // Full width, content height and bottom gravity stretch the window across the bottom edge,
    // unlike the fixed width of BaseDialog and BaseEditDialog.
    window?.attributes = window?.attributes?.apply {
      width = WindowManager.LayoutParams.MATCH_PARENT
      height = WindowManager.LayoutParams.WRAP_CONTENT
      gravity = Gravity.BOTTOM
    }
    super.show()
  }
}
