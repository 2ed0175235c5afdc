/*
 * Provides a settings row with a left label, an upgrade badge, right text, a right arrow and a
 * switch image, inflated from ipc_view_setting_row. The constructor binds the five children and
 * applies XML attributes. setStyle then picks a show method by the style object's type, which sets
 * the visible children and texts, and wires the row click to the style's clickCallback.
 * setSwitchOn, setRightText and getRightText let callers change or read the row later without
 * applying a new style.
 */
package com.sf.ipcamera.module.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sf.ipcamera.R
import ui.settingrow.LeftTextRightArrowItem
import ui.settingrow.LeftTextRightSwitcherItem
import ui.settingrow.LeftTextRightTextAndArrowItem
import ui.settingrow.LeftTextRightTextItem
import ui.settingrow.SettingRowItem
import ui.settingrow.TextSwitchRowStyle

class IpcSettingRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var leftText: TextView

    private lateinit var upgradeTip : ImageView

    private lateinit var rightText: TextView

    private lateinit var rightArrow : ImageView

    private lateinit var rightSwitch : ImageView


    companion object {
        private fun onRowClick(
            rowItem: SettingRowItem,
            view: IpcSettingRowView,
            rowView: View
        ) {
            // Reached only through the listener that setStyle installs when clickCallback is
            // non-null, so the !! holds; the row itself is passed to the callback.
            rowItem.clickCallback!!.invoke(view)
        }
    }

    init {
        // attachToRoot is true, so the returned view is this row and the children become its own.
        val infinityLayout = LayoutInflater.from(context).inflate(R.layout.ipc_view_setting_row, this, true)
        leftText = infinityLayout.findViewById(R.id.txtLeft)!!
        upgradeTip = infinityLayout.findViewById(R.id.imgUpgradeTip)!!
        rightText = infinityLayout.findViewById(R.id.txtRight)!!
        rightArrow = infinityLayout.findViewById(R.id.imgRightArrow)!!
        rightSwitch = infinityLayout.findViewById(R.id.imgRightSwitch)!!

        // Reads the custom attributes; the arrow and the switch fall back to default drawables,
        // and the typed array is recycled once read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IpcSettingRowView)
        val rowLeftText = typedArray.getString(R.styleable.IpcSettingRowView_SettingRowLeftText)
        val rowRightText = typedArray.getString(R.styleable.IpcSettingRowView_SettingRowRightText)
        val rightArrowDrawableId = typedArray.getResourceId(
            R.styleable.IpcSettingRowView_SettingRowRightArrow,
            R.drawable.ipc_icon_setting_arrow
        )
        val rightSwitcherDrawableId = typedArray.getResourceId(
            R.styleable.IpcSettingRowView_SettingRowRightSwitcher,
            R.drawable.bg_switch_selector
        )
        typedArray.recycle()

        // Blank attribute text leaves the layout's own text in place.
        if (!rowLeftText.isNullOrBlank()) {
            leftText.text = rowLeftText
        }
        if (!rowRightText.isNullOrBlank()) {
            rightText.text = rowRightText
        }
        rightArrow.setImageResource(rightArrowDrawableId)
        rightSwitch.setImageResource(rightSwitcherDrawableId)
    }

    /**
     * Shows the arrow only and hides the right text, the switch and the badge. A null or empty
     * left text keeps the current label, as in every show method here.
     */
    fun showImageStyle(leftTextImageItem: LeftTextRightArrowItem) {
        leftText.visibility = VISIBLE
        upgradeTip.visibility = GONE
        rightText.visibility = GONE
        rightSwitch.visibility = GONE
        rightArrow.visibility = VISIBLE

        if (!leftTextImageItem.leftText.isNullOrEmpty()) {
            leftText.text = leftTextImageItem.leftText
        }
        rightArrow.setImageResource(leftTextImageItem.rightArrowResId)
    }

    /**
     * The switch is an image whose selected state stands for on, the same convention setSwitchOn
     * uses.
     */
    fun showSwitchStyle(leftTextImageItem: LeftTextRightSwitcherItem) {
        leftText.visibility = VISIBLE
        upgradeTip.visibility = GONE
        rightText.visibility = GONE
        rightSwitch.visibility = VISIBLE
        rightArrow.visibility = GONE

        if (!leftTextImageItem.leftText.isNullOrEmpty()) {
            leftText.text = leftTextImageItem.leftText
        }
        rightSwitch.setImageResource(leftTextImageItem.rightSwitcher)
        rightSwitch.isSelected = leftTextImageItem.rightSwitcherOn
    }

    /**
     * Shows both texts with no arrow or switch; an empty right text keeps the previous one.
     */
    fun showTextStyle(leftTextItem: SettingRowItem) {
        leftText.visibility = VISIBLE
        upgradeTip.visibility = GONE
        rightText.visibility = VISIBLE
        rightSwitch.visibility = GONE
        rightArrow.visibility = GONE

        if (!leftTextItem.leftText.isNullOrEmpty()) {
            leftText.text = leftTextItem.leftText
        }
        if (!leftTextItem.rightText.isNullOrEmpty()) {
            rightText.text = leftTextItem.rightText
        }
    }

    /**
     * Shows the right text together with the arrow, whose drawable comes from the style.
     */
    fun showTextImageStyle(leftTextImageItem: LeftTextRightTextAndArrowItem) {
        leftText.visibility = VISIBLE
        upgradeTip.visibility = GONE
        rightText.visibility = VISIBLE
        rightSwitch.visibility = GONE
        rightArrow.visibility = VISIBLE

        if (!leftTextImageItem.leftText.isNullOrEmpty()) {
            leftText.text = leftTextImageItem.leftText
        }
        if (!leftTextImageItem.rightText.isNullOrEmpty()) {
            rightText.text = leftTextImageItem.rightText
        }
        rightArrow.setImageResource(leftTextImageItem.rightArrowResId)
    }

    /**
     * Sets the badge only from showRightUpgradeTip. An empty right text keeps the previous text,
     * so reapplying a default style does not blank the row.
     */
    fun showTextSwitchStyle(leftTextImageItem: TextSwitchRowStyle) {
        leftText.visibility = VISIBLE
        rightText.visibility = VISIBLE
        rightSwitch.visibility = GONE
        rightArrow.visibility = VISIBLE

        if (!leftTextImageItem.leftText.isNullOrEmpty()) {
            leftText.text = leftTextImageItem.leftText
        }
        if (!leftTextImageItem.rightText.isNullOrEmpty()) {
            rightText.text = leftTextImageItem.rightText
        }
        rightArrow.setImageResource(leftTextImageItem.rightArrowResId)
        upgradeTip.visibility = if (leftTextImageItem.showRightUpgradeTip) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * A null argument is ignored and the switch keeps its current state.
     */
    fun setSwitchOn(isOpen: Boolean?) {
        isOpen ?: return
        rightSwitch.isSelected = isOpen
    }

    /**
     * Null or empty text is ignored, so this cannot clear the text, and getRightText keeps
     * returning the old value.
     */
    fun setRightText(newText: String?) {
        newText ?: return
        if (newText.isNotEmpty()) {
            rightText.text = newText
        }
    }

    /**
     * The type checks run in order and the first match wins; a style that matches none of them
     * changes only the click handling.
     */
    fun setStyle(rowStyle: SettingRowItem) {
        if (rowStyle is LeftTextRightTextItem) {
            showTextStyle(rowStyle)
        } else if (rowStyle is LeftTextRightArrowItem) {
            showImageStyle(rowStyle)
        } else if (rowStyle is LeftTextRightTextAndArrowItem) {
            showTextImageStyle(rowStyle)
        } else if (rowStyle is TextSwitchRowStyle) {
            showTextSwitchStyle(rowStyle)
        } else if(rowStyle is LeftTextRightSwitcherItem) {
            showSwitchStyle(rowStyle)
        }

        // A listener is installed only when a callback exists, and the row is enabled exactly
        // then. A later style without a callback leaves any earlier listener in place but disables
        // the row.
        val hasRowClickCallback = rowStyle.clickCallback != null
        if (hasRowClickCallback) {
            setOnClickListener {
                onRowClick(rowStyle, this@IpcSettingRowView, it)
            }
        }
        isEnabled = hasRowClickCallback
    }

    /**
     * Returns the displayed text; the private-mode time row parses it as HH:mm-HH:mm.
     */
    fun getRightText() = rightText.text.toString()

}
