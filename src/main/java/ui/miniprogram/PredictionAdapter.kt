/*
 * Recycler adapter for search-prediction strings. It colors every occurrence of the current
 * keyword inside each suggestion. The caller sets keyword before the list is bound. convert passes
 * each item and the keyword to highlight, which builds the colored text for the row.
 */
package ui.miniprogram

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R

import java.util.Locale
import java.util.regex.Pattern

import com.chad.library.adapter.base.BaseQuickAdapter

class PredictionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mini_program_prediction) {

    /**
     * When this is null, the let block is skipped and setText receives null instead of the
     * suggestion.
     */
    var keyword: String? = null

    override fun convert(helper: BaseViewHolder, item: String) {

        Log.d("keyword", "convert: keyword = $keyword")
        helper.setText(R.id.tvMpName, keyword?.let {
            highlight(Color.parseColor("#F34A00"), item, it)
        })
    }

    /**
     * The quoted pattern treats the keyword literally. The search runs on a lowercased copy, and
     * the spans are placed on the original text. For example, "Weather" with the keyword "wea"
     * matches at 0 to 3, and "Wea" is colored.
     */
    fun highlight(color: Int, text: String, keyword: String): SpannableString {

        val spannableString = SpannableString(text)

        //构造匹配
        val pattern = Pattern.compile(Pattern.quote(keyword))
        val matcher = pattern.matcher(SpannableString(text.lowercase(Locale.getDefault())))

        while (matcher.find()) {
            val st = matcher.start()
            val ed = matcher.end()
            //为关键字设置颜色
            spannableString.setSpan(
                ForegroundColorSpan(color),
                st,
                ed,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        //返回span字符串
        return spannableString

    }

}
