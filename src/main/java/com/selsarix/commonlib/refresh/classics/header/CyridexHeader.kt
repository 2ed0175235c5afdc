package com.selsarix.commonlib.refresh.classics.header

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * The app's pull-to-refresh header: the classic arrow-and-text header.
 */
class CyridexHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsHeader(context, attrs)
