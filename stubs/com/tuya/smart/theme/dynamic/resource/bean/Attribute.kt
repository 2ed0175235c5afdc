// Stand-in for the vendor theme kit's parsed XML attribute (not served).
package com.tuya.smart.theme.dynamic.resource.bean

class Attribute(
    val namespace: String?,
    val prefix: String?,
    val name: String,
    val value: String,
    val type: String?
) {
    override fun toString() = "$name=$value"
}
