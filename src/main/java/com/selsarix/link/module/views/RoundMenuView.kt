/*
 * Draws a round menu, a disc split into equal pie sectors that each carry an icon plus an optional
 * centre circle, and maps touches to a MenuArea. The init block reads styled attributes, the paint
 * properties copy them, and onDraw uses those paints and the current touchState to highlight one
 * sector or the pressed centre. onTouchEvent classifies the down point into touchState, redraws,
 * and forwards every event to the listener. Hit-testing reuses the centre computed by the last
 * onDraw.
 */
package com.selsarix.link.module.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.common.GeometryUtil
import app.common.toBitmap
import com.selsarix.link.R

class RoundMenuView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Optional receiver of every touch event together with its resolved area; when null, touches
     * only change the highlight.
     */
    private var touchListener: OnMenuTouchListener? = null

    /**
     * Assigned only in onDraw from the view size and read by onTouchEvent, so hit-testing depends
     * on a draw having happened first.
     */
    private var centerX = 0f
    private var centerY = 0f

    /**
     * Memo for findCachedView keyed by view id; only non-null lookups are stored.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * One entry per sector, filled in init with the same default icon at every index; onDraw
     * indexes it by sector number, so it must hold at least sectorCount entries.
     */
    private val sectorIcons: ArrayList<Bitmap?> = ArrayList<Bitmap?>()

    /**
     * Area under the current press; onDraw compares its position with each sector index, and the
     * negative positions of INVALID, OUTSIDE and CENTER match no sector.
     */
    private var touchState = MenuArea.INVALID

    // style
    private var centerEnabled = false
    private var centerRadius = 0f
    private var borderColor = 0
    private var strokeWidth = 0f
    private var centerColor = 0
    private var pressedCenterColor = 0
    private var iconNormal: Bitmap? = null // 中心图标
    private var iconCenter: Bitmap? = null // 按下中心图标

    private var sectorCount = 0
    private var startAngle = 0f
    private var outlineColor = 0
    private var outlineWidth = 0f
    private var outlineEnabled = false
    private var iconScale = 0f
    private var sectorColor = 0
    private var selectedSectorColor = 0

    init {
        // Attributes are read by index into the styleable array; the second argument of each
        // getter is the default used when the attribute is absent.
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundMenuView)
        // 设置圆心样式
        centerEnabled = array.getBoolean(7, true)
        centerRadius = array.getDimension(2, 40f)
        borderColor = array.getColor(5, Color.GRAY)
        strokeWidth = array.getDimension(6, 1f)

        centerColor = array.getColor(0, Color.WHITE)
        pressedCenterColor = array.getColor(3, Color.GRAY)

        // 设置扇形分区样式
        sectorCount = array.getInteger(13, 4)
        startAngle = array.getInteger(9, 0).toFloat()
        outlineColor = array.getColor(15, Color.TRANSPARENT)
        outlineWidth = array.getDimension(16, 1f)
        outlineEnabled = array.getBoolean(8, true)
        // Fraction with base 1, so a plain value such as 0.7 passes through unchanged; onDraw uses
        // it to place each icon at this share of half the width from the centre.
        iconScale = array.getFraction(10, 1, 1, 0.7f)
        sectorColor = array.getColor(12, Color.WHITE)
        selectedSectorColor = array.getColor(14, Color.GRAY)

        // 中心未按下icon
        iconNormal = array.getDrawable(1).toBitmap()
        // 中心按下icon
        iconCenter = array.getDrawable(4).toBitmap()
        // 默认扇形icon
        val sectorIcon = array.getDrawable(11).toBitmap()
        // Every sector starts with the same bitmap, which may be null when no drawable is set;
        // null entries draw no icon.
        for (i in 0 until sectorCount) {
            sectorIcons.add(i, sectorIcon)
        }
        array.recycle()
    }

    /**
     * The paints are declared after the init block, so their initializers run after it and see the
     * attribute values; moving them above init would make them read the zero defaults.
     */
    private val sectorPaint = Paint().apply {
        isAntiAlias = true
        color = sectorColor
    }

    private val selectedSectorPaint = Paint().apply {
        isAntiAlias = true
        color = selectedSectorColor
    }

    private val outlinePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = outlineWidth
        style = Paint.Style.STROKE
        color = this@RoundMenuView.outlineColor
    }

    private val centerPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = this@RoundMenuView.strokeWidth
        color = this@RoundMenuView.centerColor
    }

    private val borderPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = this@RoundMenuView.strokeWidth
        style = Paint.Style.STROKE
        color = borderColor
    }

    private val pressedCenterPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = this@RoundMenuView.strokeWidth
        color = pressedCenterColor
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {

        // 自身中心点
        centerX = this.width.toFloat() / 2f
        centerY = this.height.toFloat() / 2f

        // The highlight rect is inset by twice the outline width, so a pressed sector is drawn
        // slightly smaller than the others.
        val rectOutLine = RectF(outlineWidth, outlineWidth, width - outlineWidth, height - outlineWidth)
        val rectHighlight = RectF(outlineWidth + outlineWidth, outlineWidth + outlineWidth, width - outlineWidth - outlineWidth, height - outlineWidth - outlineWidth)

        if (sectorCount > 0) {
            val sweepAngle = 360f / sectorCount
            // Canvas angles start at 3 o'clock and grow clockwise; subtracting 90 and half a sweep
            // centres sector 0 on startAngle measured from 12 o'clock. E.g. four sectors,
            // startAngle 0: sweep 90, angleStart -135, so sector 0 spans -135 to -45 (top) and
            // sector 1 spans -45 to 45 (right), matching UP and RIGHT.
            val angleStart = startAngle - sweepAngle / 2f - 90 // 偏移坐标系

            for (i in 0 until sectorCount) {
                if (touchState.position == i) {
                    canvas.drawArc(rectHighlight, angleStart + i * sweepAngle, sweepAngle, true, selectedSectorPaint)
                } else {
                    canvas.drawArc(rectOutLine, angleStart + i * sweepAngle, sweepAngle, true, sectorPaint)
                }
                // The outline is stroked over each sector; with outlineEnabled true the arc
                // includes its two radii, otherwise only the outer curve is drawn.
                canvas.drawArc(rectOutLine, angleStart + i * sweepAngle, sweepAngle, outlineEnabled, outlinePaint)
                val bitmap = sectorIcons[i]
                if (bitmap != null) {
                    val matrix = Matrix()
                    // The icon is first centred at a point iconScale times half the width to the
                    // right of the centre, then rotated about the centre to its sector's middle
                    // angle; for sector 0 with startAngle 0 the rotation is -90, moving it to the
                    // top.
                    matrix.postTranslate(centerX + this.width / 2 * iconScale.toFloat() - bitmap.width / 2, centerY.toFloat() - bitmap.height / 2f)
                    matrix.postRotate(startAngle - 90 + (sweepAngle * i), centerX, centerY)
                    canvas.drawBitmap(bitmap, matrix, null)
                }
            }
        }

        if (centerEnabled) {
            val rectFCenter = RectF(centerX - centerRadius, centerY - centerRadius, centerX + centerRadius, centerY + centerRadius)
            val iconC = iconCenter
            val iconN = iconNormal
            // While the centre is pressed the pressed icon is shown, falling back to a disc filled
            // in the pressed colour; the border ring is stroked in either case.
            if (touchState == MenuArea.CENTER) {
                // 绘制按下icon
                if (iconC != null) {
                    val matrix = Matrix()
                    matrix.postTranslate(centerX - iconC.width/2, centerY - iconC.height/2f)
                    canvas.drawBitmap(iconC, matrix, null)
                } else {
                    canvas.drawArc(rectFCenter, 0f, 360f, true, pressedCenterPaint)
                }
            } else {
                // 绘制未按下icon
                if (iconN != null) {
                    val matrix = Matrix()
                    matrix.postTranslate(centerX - iconN.width/2, centerY - iconN.height/2f)
                    canvas.drawBitmap(iconN, matrix, null)
                } else {
                    canvas.drawArc(rectFCenter, 0f, 360f, true, centerPaint)
                }
            }
            canvas.drawArc(rectFCenter, 0f, 360f, true, borderPaint)
        }
    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture; moves leave
     * touchState unchanged but still trigger a redraw and a listener call.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val distance = GeometryUtil.distance(centerX, centerY, x, y)
                if (distance <= centerRadius) {
                    touchState = MenuArea.CENTER
                } else {
                    // The outer radius used here is half the width, whatever the height.
                    if (distance <= width/2) {
                        val area = 360f / sectorCount
                        val angle = GeometryUtil.angle(centerX, centerY, x, y)
                        val startAngle = this.startAngle.toInt()
                        // 以第一个扇区的中心为基准线
                        val newAngle = (angle + 360 + area/2 - startAngle) % 360
                        val position = (newAngle/area).toInt()
                        // Only positions 0 to 3 have named areas; with more than four sectors the
                        // rest report OUTSIDE and are never highlighted.
                        touchState = when (position) {
                            0 -> MenuArea.UP
                            1 -> MenuArea.RIGHT
                            2 -> MenuArea.DOWN
                            3 -> MenuArea.LEFT
                            else -> MenuArea.OUTSIDE
                        }
                    } else {
                        touchState = MenuArea.OUTSIDE
                    }
                }
            }
            // Releasing or cancelling clears the highlight on the next draw.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchState = MenuArea.INVALID
            }
            MotionEvent.ACTION_OUTSIDE -> {
                touchState = MenuArea.OUTSIDE
            }
        }
        invalidate()
        touchListener?.onMenuTouch(event, touchState)
        return true
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view for the id, otherwise looks it up with findViewById and caches a
     * non-null result; misses are looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun setOnMenuTouchListener(listener: OnMenuTouchListener?) {
        this.touchListener = listener
    }

    interface OnMenuTouchListener{
        fun onMenuTouch(event: MotionEvent?, area: MenuArea)
    }

    /**
     * position holds the sector index for the four directional areas and a negative marker for the
     * rest.
     */
    enum class MenuArea(val position: Int) {
        INVALID(-3),
        OUTSIDE(-2),
        CENTER(-1),
        UP(0),
        RIGHT(1),
        DOWN(2),
        LEFT(3);
    }
}
