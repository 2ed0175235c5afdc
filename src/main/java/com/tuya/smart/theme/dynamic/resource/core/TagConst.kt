/*
 * Names the XML element tags that the resource assemblers compare against Element.tag, each
 * matching the Android drawable or color XML element of the same name. DrawableAssembler
 * dispatches on thirteen of them, and ColorAssembler uses selector and item. Animation-list and
 * the two animated tags have no branch in DrawableAssembler, so elements with those tags assemble
 * to null there.
 */
package com.tuya.smart.theme.dynamic.resource.core

/**
 * Tags are matched by exact string equality, so these values must keep the exact case and hyphens
 * of the XML element names.
 */
object TagConst {

    /**
     * item：定义选择器（selector）的状态项
     */
    const val TAG_ITEM = "item"

    /**
     * color：定义一个颜色块（fill）
     */
    const val TAG_COLOR = "color"

    /**
     * shape：定义几何图形
     */
    const val TAG_SHAPE = "shape"

    /**
     * corners：定义图形圆角
     */
    const val TAG_CORNERS = "corners"

    /**
     * gradient：定义渐变
     */
    const val TAG_GRADIENT = "gradient"

    /**
     * solid：定义图片填充颜色
     */
    const val TAG_SOLID = "solid"

    /**
     * stroke：定义描边
     */
    const val TAG_STROKE = "stroke"

    /**
     * size：定义图形大小
     */
    const val TAG_SIZE = "size"

    /**
     * bitmap：定义一个位图（bitmap）
     */
    const val TAG_BITMAP = "bitmap"

    /**
     * clip：定义裁切（clip）属性
     */
    const val TAG_CLIP = "clip"

    /**
     * scale：定义缩放（scale）属性
     */
    const val TAG_SCALE = "scale"

    /**
     * inset：定义插入（inset）属性
     */
    const val TAG_INSET = "inset"

    /**
     * selector：定义一个选择器，用以区分图片或颜色的各种状态
     */
    const val TAG_SELECTOR = "selector"

    /**
     * layer-list：创建多个叠加的drawable层（layer）
     */
    const val TAG_LAYER_LIST = "layer-list"

    /**
     * level-list：创建多个等级的drawable
     */
    const val TAG_LEVEL_LIST = "level-list"

    /**
     * transition：可由一个drawable过渡到另一个drawable状态
     */
    const val TAG_TRANSITION = "transition"

    /**
     * ripple：定义Ripple效果
     */
    const val TAG_RIPPLE = "ripple"

    /**
     * animation-list：一系列frame（帧）的序列以定义一个帧动画
     */
    const val TAG_ANIMATION_LIST = "animation-list"

    /**
     * animated-rotate：创建旋转动画
     */
    const val TAG_ANIMATED_ROTATE = "animated-rotate"

    /**
     * animated-selector：定义一个选择器，用以区分动画或颜色的各种状态
     */
    const val TAG_ANIMATED_SELECTOR = "animated-selector"

    /**
     * 对原有的多种类进行旋转
     */
    const val TAG_ROTATE = "rotate"

    /**
     * 九宫图
     */
    const val TAG_NINE_PATCH = "nine-patch"
}
