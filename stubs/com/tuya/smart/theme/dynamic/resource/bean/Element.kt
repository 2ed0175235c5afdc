// Stand-in for the vendor theme kit's parsed XML element (not served): tag, attributes, children.
package com.tuya.smart.theme.dynamic.resource.bean

class Element {
    var tag: String = ""
    var attributes: Array<Attribute> = emptyArray()
    var children: Array<Element> = emptyArray()

    override fun toString() = "<$tag ${attributes.joinToString(" ")}>${children.joinToString("")}</$tag>"
}
