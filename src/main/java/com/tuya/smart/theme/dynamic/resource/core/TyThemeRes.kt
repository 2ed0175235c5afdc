/*
 * Resolves themed Android resources for color, color state list, dimension and drawable requests.
 * Each public method turns the requested id into a TypedValue through OptToolBox.optTypedValue.
 * For colors and dimensions, the resource's entry name has its ty_theme_color_ or ty_theme_dimen_
 * prefix stripped, and the rest goes to DynamicConfig as a rule that maps to a TyTheme color or a
 * ThemeConfig dimension. Color state lists and drawables instead read the resource's XML into an
 * Element tree with XmlParser and hand it to ColorAssembler or DrawableAssembler. A missing
 * resource is logged, and the method returns 0, 0f or null instead of throwing.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.core.color.IColorTextBlender
import com.tuya.smart.theme.core.extension.asColorWithAlpha
import com.tuya.smart.theme.dynamic.resource.util.Logger

/**
 * 主题Res
 */
object TyThemeRes {

    //主题ColorId前缀
    private const val colorPrefix = "ty_theme_color_"

    //主题DimenId前缀
    private const val dimenPrefix = "ty_theme_dimen_"
    /**
     * Fallback results for an id that has no resource entry, is not found or is not a themed
     * resource; DynamicConfig.getDimension also returns noResDimension for unknown rules, while
     * DynamicConfig.getColor uses a literal 0.
     */
    private const val noResColor = 0
    private const val noResDimension = 0f

    // 单个数字的规则片段
    private val regexDigit = Regex("[0-9]")

    /**
     * 获取颜色
     */
    fun getColor(
        id: Int,
        theme: Resources.Theme?
    ): Int {
        val application = MicroContext.getApplication()
        try {
            // The caller's theme is passed along for resolution; a resourceId of 0 on the result
            // means there is no resource entry behind the id, and the method falls through to
            // noResColor.
            val typedValue = OptToolBox.optTypedValue(id, application, theme)
            if (typedValue.resourceId != 0) {
                val resName: String = application.resources.getResourceEntryName(typedValue.resourceId)
                // Only entries named with the color prefix are dynamic, so any other color
                // resource yields noResColor instead of its own value. replace removes every
                // occurrence of the prefix, e.g. ty_theme_color_m2_alpha_35 becomes the rule
                // m2_alpha_35.
                if (resName.startsWith(colorPrefix)) {
                    return DynamicConfig.getColor(resName.replace(colorPrefix, ""))
                }
            }
        } catch (e: Resources.NotFoundException) {
            // Only NotFoundException is caught; any other exception from the lookup or from
            // DynamicConfig reaches the caller.
            Logger.log(e.localizedMessage ?: "")
        }
        return noResColor
    }

    /**
     * 获取颜色的State结构
     */
    fun getColorStateList(
        id: Int,
        theme: Resources.Theme?
    ): ColorStateList? {
        val application = MicroContext.getApplication()
        try {
            val typedValue = OptToolBox.optTypedValue(id, application, theme)
            if (typedValue.resourceId != 0) {
                // The resource is read with getXml, so the id must lead to an XML file; the parsed
                // Element tree goes to ColorAssembler together with the theme, and its result is
                // returned unchanged.
                return XmlParser.parse(application.resources.getXml(typedValue.resourceId)).run {
                    ColorAssembler.assemble(application, this, theme)
                }
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return null
    }

    /**
     * 获取尺寸，dimen
     */
    fun getDimension(
        id: Int,
    ): Float {
        val application = MicroContext.getApplication()
        try {
            // Unlike the other lookups, no theme is passed here.
            val typedValue = OptToolBox.optTypedValue(id, application, null)
            if (typedValue.resourceId != 0) {
                val resName: String = application.resources.getResourceEntryName(typedValue.resourceId)
                // Example: an entry named ty_theme_dimen_c1_2 becomes the rule c1_2; entries
                // without the prefix give noResDimension.
                if (resName.startsWith(dimenPrefix)) {
                    return DynamicConfig.getDimension(resName.replace(dimenPrefix, ""))
                }
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage?:"")
        }
        return noResDimension
    }

    /**
     * 获取Drawable
     */
    fun getDrawable(
        id: Int,
        theme: Resources.Theme?
    ): Drawable? {
        val application = MicroContext.getApplication()
        try {
            val typedValue = OptToolBox.optTypedValue(id, application, theme)
            if (typedValue.resourceId != 0) {
                // Same flow as getColorStateList, with DrawableAssembler building the result from
                // the parsed tree.
                return XmlParser.parse(application.resources.getXml(typedValue.resourceId)).run {
                    DrawableAssembler.assemble(application, this, theme)
                }
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return null
    }

    /**
     * 动态配置
     */
    object DynamicConfig {

        /**
         * 切割规则，数字片段并入前一个规则
         */
        private fun splitRule(resRule: String): List<String> {
            // Example: b1_2_n3 splits to [b1, 2, n3], and the single digit 2 is glued to b1,
            // giving [b1_2, n3]. Only a segment that is exactly one digit is merged, so b1_12
            // stays as two rules, and a digit in first place starts a rule with an underscore.
            val split = resRule.split("_")
            val splitList = mutableListOf<String>()
            val rule = StringBuilder()
            split.forEachIndexed { index, s ->
                if (regexDigit.matches(s)) {
                    rule.append("_").append(s)
                } else {
                    if (rule.isNotEmpty()) {
                        splitList.add(rule.toString())
                        rule.clear()
                    }
                    rule.append(s)
                }
            }
            // Flushes the last collected rule; for an empty input rule never fills, and the list
            // comes back empty.
            if (rule.isNotEmpty()) {
                splitList.add(rule.toString())
            }
            return splitList
        }

        fun getColor(resRule: String): Int {
            // 要走规则分析，多个规则的时候
            // 如果有_alpha_
            // 这个决定透明度
            val alphaFlag = "_alpha_"
            var alpha = 1f
            // Everything after _alpha_ is parsed with toInt, so the alpha part must end the rule
            // and contain only digits. Example: m1_alpha_35 gives 35 / 100f = 0.35. Values above
            // 100 are capped at 1f, and without the flag alpha stays 1f.
            val ruleAlphaIndex = resRule.indexOf(alphaFlag)
            if (ruleAlphaIndex != -1) {
                val str = resRule.substring(ruleAlphaIndex)
                val value = str.replace(alphaFlag, "")
                alpha = (value.toInt() / 100f).coerceAtMost(1f)
            }


            /*
             * 配置
             * _alpha_ {0-100}, 如[_alpha_35]代表透明度35%, 只作用于b1..b6、m1..m5
             * 单个: b系列, 如[b1]或[b1_2]; m系列, 如[m2]或[m2_1]
             * 多个: 首项为b/m系列, 后面依次为n1..n8
             */
            // 剔除掉_alpha_，再做处理
            val realResRules = Regex("_alpha_[0-9]*").replace(resRule, "")
            // Example: b2_alpha_50 becomes the single rule b2, while m2_1_n1_n3 becomes [m2_1, n1,
            // n3] and takes the multi-rule path.
            val rules = splitRule(realResRules)
            val size = rules.size
            // In the single-rule branch only the base colors b1..b6 and m1..m5 get the alpha; the
            // _1 and _2 variants are returned as stored, and an unknown name returns 0.
            return if (size == 1) {
                // 单个
                when (rules[0]) {
                    "b1" -> TyTheme.b1.asColorWithAlpha(alpha)
                    "b1_2" -> TyTheme.b1_2
                    "b2" -> TyTheme.b2.asColorWithAlpha(alpha)
                    "b2_2" -> TyTheme.b2_2
                    "b3" -> TyTheme.b3.asColorWithAlpha(alpha)
                    "b3_2" -> TyTheme.b3_2
                    "b4" -> TyTheme.b4.asColorWithAlpha(alpha)
                    "b4_2" -> TyTheme.b4_2
                    "b5" -> TyTheme.b5.asColorWithAlpha(alpha)
                    "b5_2" -> TyTheme.b5_2
                    "b6" -> TyTheme.b6.asColorWithAlpha(alpha)
                    "b6_2" -> TyTheme.b6_2
                    "m1" -> TyTheme.m1.asColorWithAlpha(alpha)
                    "m1_1" -> TyTheme.m1_1
                    "m1_2" -> TyTheme.m1_2
                    "m2" -> TyTheme.m2.asColorWithAlpha(alpha)
                    "m2_1" -> TyTheme.m2_1
                    "m2_2" -> TyTheme.m2_2
                    "m3" -> TyTheme.m3.asColorWithAlpha(alpha)
                    "m3_1" -> TyTheme.m3_1
                    "m3_2" -> TyTheme.m3_2
                    "m4" -> TyTheme.m4.asColorWithAlpha(alpha)
                    "m4_1" -> TyTheme.m4_1
                    "m4_2" -> TyTheme.m4_2
                    "m5" -> TyTheme.m5.asColorWithAlpha(alpha)
                    "m5_1" -> TyTheme.m5_1
                    "m5_2" -> TyTheme.m5_2
                    else -> 0
                }
            } else {
                // 多个
                var colorTextBlender: IColorTextBlender? = when (rules[0]) {
                    "b1" -> TyTheme.B1()
                    "b1_2" -> TyTheme.B1_2()
                    "b2" -> TyTheme.B2()
                    "b2_2" -> TyTheme.B2_2()
                    "b3" -> TyTheme.B3()
                    "b3_2" -> TyTheme.B3_2()
                    "b4" -> TyTheme.B4()
                    "b4_2" -> TyTheme.B4_2()
                    "b5" -> TyTheme.B5()
                    "b5_2" -> TyTheme.B5_2()
                    "b6" -> TyTheme.B6()
                    "b6_2" -> TyTheme.B6_2()
                    "m1" -> TyTheme.M1()
                    "m1_1" -> TyTheme.M1_1()
                    "m1_2" -> TyTheme.M1_2()
                    "m2" -> TyTheme.M2()
                    "m2_1" -> TyTheme.M2_1()
                    "m2_2" -> TyTheme.M2_2()
                    "m3" -> TyTheme.M3()
                    "m3_1" -> TyTheme.M3_1()
                    "m3_2" -> TyTheme.M3_2()
                    "m4" -> TyTheme.M4()
                    "m4_1" -> TyTheme.M4_1()
                    "m4_2" -> TyTheme.M4_2()
                    "m5" -> TyTheme.M5()
                    "m5_1" -> TyTheme.M5_1()
                    "m5_2" -> TyTheme.M5_2()
                    else -> null
                }
                // The first rule picks the starting blender, and alpha is not used in this branch.
                // Index 0 is then skipped by both checks. Each middle n-rule replaces the blender
                // with the one its N-method returns, and the last n-rule returns the matching n
                // property. Example: m2_n1_n3 runs M2(), then N1(), then returns n3. An unknown
                // base name leaves the blender null, so the result is 0.
                rules.forEachIndexed { index, s ->
                    // 最后一个
                    if (index == rules.size - 1) {
                        return when(s){
                            "n1" ->if ( colorTextBlender!=null)  colorTextBlender.n1 else  0
                            "n2" ->if ( colorTextBlender!=null)  colorTextBlender.n2 else  0
                            "n3" ->if ( colorTextBlender!=null)  colorTextBlender.n3 else  0
                            "n4" ->if ( colorTextBlender!=null)  colorTextBlender.n4 else  0
                            "n5" ->if ( colorTextBlender!=null)  colorTextBlender.n5 else  0
                            "n6" ->if ( colorTextBlender!=null)  colorTextBlender.n6 else  0
                            "n7" ->if ( colorTextBlender!=null)  colorTextBlender.n7 else  0
                            "n8" ->if ( colorTextBlender!=null)  colorTextBlender.n8 else  0
                            else -> 0
                        }
                    }
                    // 中间的
                    if (index > 0) {
                        // A middle name that is not n1..n8, such as b1 in m2_b1_n3, sets the
                        // blender to null, so every later step yields null and the final result is
                        // 0.
                        colorTextBlender = when(s){
                            "n1" -> if ( colorTextBlender!=null)  colorTextBlender.N1() else  null
                            "n2" -> if ( colorTextBlender!=null)  colorTextBlender.N2() else  null
                            "n3" -> if ( colorTextBlender!=null)  colorTextBlender.N3() else  null
                            "n4" -> if ( colorTextBlender!=null)  colorTextBlender.N4() else  null
                            "n5" -> if ( colorTextBlender!=null)  colorTextBlender.N5() else  null
                            "n6" -> if ( colorTextBlender!=null)  colorTextBlender.N6() else  null
                            "n7" -> if ( colorTextBlender!=null)  colorTextBlender.N7() else  null
                            "n8" -> if ( colorTextBlender!=null)  colorTextBlender.N8() else  null
                            else -> null
                        }
                    }
                }
                // Not reached when rules has two or more entries, since the last iteration always
                // returns; it only gives the else branch a value.
                0
            }
        }

        /**
         * Maps a dimension rule to a ThemeConfig value, passes it through OptToolBox.dp2px and
         * returns it as a Float. Only c1, c1_1, c1_2, c1_3, c2 and c3_1..c3_4 are known, so c3
         * alone or any other name gives noResDimension. The rule is matched whole, with no alpha
         * or split handling.
         */
        fun getDimension(resRule: String): Float {
            val application = MicroContext.getApplication()
            return when (resRule) {
                "c1" -> OptToolBox.dp2px(application, ThemeConfig.getDimen(ThemeType.C1).toFloat())
                    .toFloat()
                "c1_1" -> OptToolBox.dp2px(
                    application,
                    ThemeConfig.getDimen(ThemeType.C1_1).toFloat()
                ).toFloat()
                "c1_2" -> OptToolBox.dp2px(
                    application,
                    ThemeConfig.getDimen(ThemeType.C1_2).toFloat()
                ).toFloat()
                "c1_3" -> OptToolBox.dp2px(
                    application,
                    ThemeConfig.getDimen(ThemeType.C1_3).toFloat()
                ).toFloat()
                "c2" -> OptToolBox.dp2px(application, ThemeConfig.getDimen(ThemeType.C2).toFloat())
                    .toFloat()
                "c3_1" -> OptToolBox.dp2px(
                    application,
                    ThemeConfig.getDimen(ThemeType.C3_1).toFloat()
                ).toFloat()
                "c3_2" -> OptToolBox.dp2px(
                    application,
                    ThemeConfig.getDimen(ThemeType.C3_2).toFloat()
                ).toFloat()
                "c3_3" -> OptToolBox.dp2px(
                    application,
                    ThemeConfig.getDimen(ThemeType.C3_3).toFloat()
                ).toFloat()
                "c3_4" -> OptToolBox.dp2px(
                    application,
                    ThemeConfig.getDimen(ThemeType.C3_4).toFloat()
                ).toFloat()
                else -> noResDimension
            }
        }
    }
}
