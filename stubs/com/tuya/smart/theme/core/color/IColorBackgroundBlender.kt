// Stand-in for the vendor theme kit's background colour blender type (not served).
package com.tuya.smart.theme.core.color

interface IColorBackgroundBlender {
    fun B1(): IColorTextBlender
    fun B1_2(): IColorTextBlender
    fun B2(): IColorTextBlender
    fun B2_2(): IColorTextBlender
    fun B3(): IColorTextBlender
    fun B3_2(): IColorTextBlender
    fun B4(): IColorTextBlender
    fun B4_2(): IColorTextBlender
    fun B5(): IColorTextBlender
    fun B5_2(): IColorTextBlender
    fun B6(): IColorTextBlender
    fun B6_2(): IColorTextBlender
    fun CustomColor(color: Int): IColorTextBlender
    val b1: Int
    val b1_2: Int
    val b2: Int
    val b2_2: Int
    val b3: Int
    val b3_2: Int
    val b4: Int
    val b4_2: Int
    val b5: Int
    val b5_2: Int
    val b6: Int
    val b6_2: Int
}
