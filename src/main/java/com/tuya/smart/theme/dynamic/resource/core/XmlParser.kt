/*
 * Reads an XML resource through an XmlPullParser into a tree of Element objects that hold each
 * tag's name, attributes and child elements. parse is the entry point: it drives parseChildren,
 * which walks the pull events with a stack and fills each new Element through parseElement. When
 * parsing fails, parse returns an empty Element.
 */
package com.tuya.smart.theme.dynamic.resource.core

import com.tuya.smart.theme.dynamic.resource.bean.Attribute
import com.tuya.smart.theme.dynamic.resource.bean.Element
import com.tuya.smart.theme.dynamic.resource.util.Logger
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.Stack

object XmlParser {

    private fun parseChildren(xmlPullParser: XmlPullParser): Element? {
        // The stack holds the open elements from the root down to the current one; text and other
        // events are ignored, so only tags and attributes are kept.
        val stack = Stack<Element>()
        var eventType = xmlPullParser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            try {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        // 开始标签一直到结束
                        Logger.log("XmlParser START_TAG ->  ${xmlPullParser.name}")
                        val element = Element()
                        parseElement(xmlPullParser, element)
                        stack.push(element)
                    }
                    XmlPullParser.END_TAG -> {
                        Logger.log("XmlParser END_TAG -> ${xmlPullParser.name}")
                        // Each element is attached to its parent only when it closes, so its
                        // subtree is already complete and siblings end up in document order.
                        val pop = stack.pop()
                        // 根节点结束
                        if (stack.empty()) {
                            return pop
                        }
                        stack.peek()?.apply {
                            children = children.toMutableList().also { it.add(pop) }.toTypedArray()
                        }
                    }
                }
                eventType = xmlPullParser.next()
            }  catch (e: XmlPullParserException) {
                e.printStackTrace()
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }
        // Reached when the document ends without a closed root, e.g. an empty document.
        return null 
    }

    private fun parseElement(parser: XmlPullParser, element: Element) {
        element.tag = parser.name
        val attributes: MutableList<Attribute> = mutableListOf()
        for (i in 0 until parser.attributeCount) {
            val namespace = parser.getAttributeNamespace(i)
            val name = parser.getAttributeName(i)
            val value = parser.getAttributeValue(i)
            val attributeType = parser.getAttributeType(i)
            // Attributes keep the parser's index order; the second Attribute argument is always
            // null here.
            attributes.add(i, Attribute(namespace, null, name, value, attributeType))
        }
        element.attributes = attributes.toTypedArray()
    }

    /**
     * Never returns null: on failure the caller gets a fresh Element(), so an empty result looks
     * the same as a parse error to callers such as TyThemeRes.
     */
    fun parse(xmlPullParser: XmlPullParser): Element {
        var result = Element()
        val children = parseChildren(xmlPullParser)
        children?.let {
            result = it
        }
        Logger.log("XmlParser THE FINAL DATA-> $result")
        return result
    }

}
