package app.camera

/**
 * UP to LEFT use 0 to 3 clockwise, and the negative values never clash with them.
 */
enum class Direction(val position: Int) {
    OUTSIDE(-2), //表示在ui外处理事件
    CENTER(-1), //表示在中间位置处理事件
    UP(0), //上方处理事件
    RIGHT(1), //右边处理事件
    DOWN(2), //下方处理事件
    LEFT(3); //左侧处理事件
}
