package util

import android.content.Context
import app.permission.ToastUtil2

object ToastUtils {
    fun showShort(context: Context, message: String?) = ToastUtil2.show(context, message.orEmpty())
}
