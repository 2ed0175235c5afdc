// Stand-in for the vendor theme kit's main colour blender type (not served).
package com.tuya.smart.theme.core.color

interface IColorMainBlender {
    fun CustomMRuleColor(color: Int): IColorTextBlender
    fun M1(): IColorTextBlender
    fun M1_1(): IColorTextBlender
    fun M1_2(): IColorTextBlender
    fun M2(): IColorTextBlender
    fun M2_1(): IColorTextBlender
    fun M2_2(): IColorTextBlender
    fun M3(): IColorTextBlender
    fun M3_1(): IColorTextBlender
    fun M3_2(): IColorTextBlender
    fun M4(): IColorTextBlender
    fun M4_1(): IColorTextBlender
    fun M4_2(): IColorTextBlender
    fun M5(): IColorTextBlender
    fun M5_1(): IColorTextBlender
    fun M5_2(): IColorTextBlender
    val m1: Int
    val m1_1: Int
    val m1_2: Int
    val m2: Int
    val m2_1: Int
    val m2_2: Int
    val m3: Int
    val m3_1: Int
    val m3_2: Int
    val m4: Int
    val m4_1: Int
    val m4_2: Int
    val m5: Int
    val m5_1: Int
    val m5_2: Int
}
