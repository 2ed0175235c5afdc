/*
 * Inflates a layout using this group for its layout params, but does not attach the view to the
 * group.
 */
package view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflateItemView(@LayoutRes layoutResId: Int): View {
    val itemView = LayoutInflater.from(context).inflate(layoutResId, this, false)

    return itemView
}
