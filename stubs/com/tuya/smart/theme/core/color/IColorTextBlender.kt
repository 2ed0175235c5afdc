// Stand-in for the vendor theme kit's text colour blender type (not served).
package com.tuya.smart.theme.core.color

interface IColorTextBlender {
    fun N1(): IColorTextBlender
    fun N2(): IColorTextBlender
    fun N3(): IColorTextBlender
    fun N4(): IColorTextBlender
    fun N5(): IColorTextBlender
    fun N6(): IColorTextBlender
    fun N7(): IColorTextBlender
    fun N8(): IColorTextBlender
    val n1: Int
    val n2: Int
    val n3: Int
    val n4: Int
    val n5: Int
    val n6: Int
    val n7: Int
    val n8: Int
}
