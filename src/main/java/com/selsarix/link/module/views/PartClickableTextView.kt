/*
 * Turns the first occurrence of a phrase into a colored, underline-free clickable span that runs
 * an action the caller supplies. The default color comes from the view's styled attributes.
 * highlightPhrase installs LinkMovementMethod so the spans receive touches. onFocusChanged turns
 * arriving focus into a direction key sent to the spannable text.
 */
package com.selsarix.link.module.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.selsarix.link.R

class PartClickableTextView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : AppCompatTextView(context, attr) {

    init {
        // Color 0 is transparent, so a pressed span shows no highlight background.
        setHighlightColor(0)
    }

    private val styledAttributes: TypedArray =
        context.obtainStyledAttributes(attr, R.styleable.PartClickableTextView)

    /**
     * Reads index 0 of the styleable and defaults to 0 when the attribute is absent.
     */
    private val highlightColor = styledAttributes.getColor(
        0,
        0
    )

    /**
     * @param phrase 需要成为可点击对象的 text
     * @param color 可点击 text 的颜色
     */
    fun highlightPhrase(
        phrase: String,
        color: Int = highlightColor, // 可点击 text 要高亮的颜色
        onClick: (View) -> Unit = {}
    ) {
        if (text.isBlank()) return // return early on blank text
        
        // 复用已有的 SpannableString
        val spannable = if (text is SpannableString) {
            text as SpannableString
        } else {
            // 如果不是 SpannableString，创建一个并设置文本
            SpannableString(text)
        }
        // 创建可点击和高亮的 Span 对象
        val spanFromContext = PhraseClickableSpan(onClick, color)

        // 设置 span 到 `phrase` 部分
        val startIndex = text.indexOf(phrase)
        // A phrase that is not in the text leaves the view unchanged.
        if (startIndex < 0) return
        spannable.setSpan(
            spanFromContext,
            startIndex,
            startIndex + phrase.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        setMovementMethod(LinkMovementMethod.getInstance())
        setText(spannable, TextView.BufferType.SPANNABLE)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Only text already made spannable gets the key; FOCUS_FORWARD, FOCUS_BACKWARD and any
        // other direction map to DPAD_DOWN.
        if (gainFocus && text is SpannableString) {
            // 焦点事件发送方向键
            val keyCode = when (direction) {
                FOCUS_LEFT -> KeyEvent.KEYCODE_DPAD_LEFT
                FOCUS_RIGHT -> KeyEvent.KEYCODE_DPAD_RIGHT
                FOCUS_UP -> KeyEvent.KEYCODE_DPAD_UP
                else -> KeyEvent.KEYCODE_DPAD_DOWN
            }
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        }
    }

    // 自定义的ClickableSpan类
    private class PhraseClickableSpan(
        private val clickAction: (View) -> Unit,
        private val highlightColor: Int
    ) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false  // 设置是否显示下划线
            ds.color = highlightColor  // 设置文本颜色
        }

        override fun onClick(widget: View) {
            clickAction(widget)
        }
    }
}
