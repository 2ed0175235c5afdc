package com.selsarix.link.module.views

import android.text.Spanned
import android.text.style.ClickableSpan
import com.selsarix.link.R
import com.selsarix.link.module.connect.CodeConnectActivity
import com.selsarix.link.module.views.webview.SimpleWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The link-code page's tip makes only its guide phrase clickable, and a tap on it opens the guide. */
@RunWith(RobolectricTestRunner::class)
class PartClickableTextViewTest {
    @Test
    fun guidePhraseOpensTheGuide() {
        val page = Robolectric.buildActivity(CodeConnectActivity::class.java).setup().get()
        val tip = page.findViewById<PartClickableTextView>(R.id.tip_tv)
        val text = tip.text as Spanned
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("查看指引", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())

        span.onClick(tip)
        val open = shadowOf(page).nextStartedActivity
        assertEquals(SimpleWebViewActivity::class.java.name, open.component?.className)
        assertEquals("https://help.example/cfg/policy_files_os9/link/connection_method/code.html", open.getStringExtra(SimpleWebViewActivity.EXTRA_URL))
    }
}
