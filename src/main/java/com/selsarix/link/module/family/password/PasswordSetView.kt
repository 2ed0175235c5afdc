/*
 * Provides a four-digit PIN entry widget in which one EditText from the inflated layout holds the
 * typed text and four TextViews each mirror one character of it. A TextWatcher refreshes those
 * views after every change and then hands the full text to the callback set through
 * setInputCallback. The owner therefore sees every edit, including the empty text produced by
 * clearInput. Tapping the input area forces the soft keyboard open, and hideKeyboard closes it and
 * drops focus.
 */
package com.selsarix.link.module.family.password

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.selsarix.link.R

class PasswordSetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    // 先加载布局，再查找下面的子控件
    init {
        LayoutInflater.from(context).inflate(R.layout.password_set_view, this)
    }

    /**
     * Property initializers run in declaration order after the inflating init block above, so
     * these lookups see the inflated children; the !! fails at construction if an id is missing
     * from the layout.
     */
    private val digit1: TextView = findViewById(R.id.tv1)!!
    private val digit2: TextView = findViewById(R.id.tv2)!!
    private val digit3: TextView = findViewById(R.id.tv3)!!
    private val digit4: TextView = findViewById(R.id.tv4)!!
    private val passwordInput: EditText = findViewById(R.id.editText)!!
    private val inputLayout: LinearLayoutCompat = findViewById(R.id.input_layout)!!
    private var inputCallback: ((peNumber: String) -> Unit)? = null

    init {
        // 设置 OnTextChangeListener
        val digitViews = listOf(digit1, digit2, digit3, digit4)
        passwordInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                val password = editable.toString()
                val count = password.length
                // Digit i shows character i when the text is longer than i and is blank otherwise;
                // for example, "73" puts 7 in digit1 and 3 in digit2 and blanks digit3 and digit4.
                digitViews.forEachIndexed { index, view ->
                    if (count > index) {
                        view.text = "${password[index]}"
                    } else {
                        view.text = ""
                    }
                }
                // Runs after the digits are refreshed, so the callback sees the display already
                // matching the text.
                inputCallback?.invoke(password)
            }
        })

        // Focus is requested at construction so key input goes to this field without a tap.
        passwordInput.requestFocus()
        // 点击输入布局的时候，弹出软键盘
        inputLayout.setOnClickListener {
            val imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(passwordInput, InputMethodManager.SHOW_FORCED)
        }
    }

    fun clearInput() {
        passwordInput.setText("")
    }

    fun hideKeyboard() {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(passwordInput.windowToken, 0)
        passwordInput.clearFocus()
    }


    fun getText(): String {
        return passwordInput.text.toString()
    }

    fun setInputCallback(inputCallback: (String) -> Unit) {
        this.inputCallback = inputCallback
    }

    /**
     * An empty TextWatcher lets callers override only the method they need.
     */
    open class SimpleTextWatcher : TextWatcher {

        override fun afterTextChanged(editable: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    }
}
