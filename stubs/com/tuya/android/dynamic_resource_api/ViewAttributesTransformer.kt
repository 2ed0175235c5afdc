// Stand-in for the vendor's dynamic-resource API (not served): re-styles a view as it is inflated.
package com.tuya.android.dynamic_resource_api

import android.util.AttributeSet
import android.view.View

interface ViewAttributesTransformer {
    fun getViewType(): Class<out View>

    fun transform(view: View?, attrs: AttributeSet?): View?
}
