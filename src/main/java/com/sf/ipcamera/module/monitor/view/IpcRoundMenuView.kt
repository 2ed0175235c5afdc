/*
 * Draws a circular menu split into equal pie sectors, with an optional round button in the middle,
 * and reports which part is pressed. The init block reads every style attribute once into fields.
 * onDraw paints the sectors and the centre, filling the pressed part differently. onTouchEvent
 * maps a press to a Direction, stores it in touchPosition, redraws and forwards each event to the
 * listener. onDraw computes centerX and centerY and onTouchEvent hit-tests against them, so a
 * touch that arrives before the first draw is measured from (0, 0).
 */
package com.sf.ipcamera.module.monitor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.sf.ipcamera.R
import app.camera.Direction
import app.camera.TouchListener
import app.permission.DrawableUtils
import app.permission.GeometryUtils

class IpcRoundMenuView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    // Holds one entry per sector, filled in init; every entry is the same bitmap, or null when no
    // sector drawable is set.
    private val roundMenuBitmaps = ArrayList<Bitmap?>()
    private var centerX: Float = 0.toFloat()
    private var centerY: Float = 0.toFloat()

    private var onMenuTouchListener: TouchListener? = null
    // The only touch state: onDraw highlights from it and the listener receives it. Up and cancel
    // reset it to OUTSIDE.
    private var touchPosition = Direction.OUTSIDE
    private var touchEnabled = true

    private var hasCoreMenu: Boolean = false
    private var coreMenuNormalBackgroundColor: Int = 0
    private var coreMenuStrokeColor: Int = 0
    private var coreMenuStrokeSize: Float = 0.toFloat()
    private var coreMenuSelectedBackgroundColor: Int = 0
    private var coreMenuRoundRadius: Float = 0.toFloat()

    private var roundMenuNumber: Int = 0
    private var roundMenuDeviationDegree: Float = 0.toFloat()
    private var isDrawLineToCenter: Boolean = false
    private var roundMenuNormalBackgroundColor: Int = 0
    private var roundMenuSelectedBackgroundColor: Int = 0
    private var roundMenuStrokeColor: Int = 0
    private var roundMenuStrokeSize: Float = 0.toFloat()
    private var roundMenuDistance: Float = 0.toFloat()

    private var coreMenuBitmap: Bitmap? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IpcRoundMenuView)
        hasCoreMenu = typedArray.getBoolean(R.styleable.IpcRoundMenuView_RMHasCoreMenu, true)
        coreMenuNormalBackgroundColor = typedArray.getColor(R.styleable.IpcRoundMenuView_RMCoreMenuNormalBackgroundColor, Color.parseColor("#ffffffff"))
        coreMenuStrokeColor = typedArray.getColor(R.styleable.IpcRoundMenuView_RMCoreMenuStrokeColor, Color.parseColor("#ff666666"))
        coreMenuStrokeSize = typedArray.getDimension(R.styleable.IpcRoundMenuView_RMCoreMenuStrokeSize, 1.0f)
        coreMenuSelectedBackgroundColor = typedArray.getColor(R.styleable.IpcRoundMenuView_RMCoreMenuSelectedBackgroundColor, Color.parseColor("#ff888888"))
        coreMenuRoundRadius = typedArray.getDimension(R.styleable.IpcRoundMenuView_RMCoreMenuRoundRadius, 40.0f)

        roundMenuNumber = typedArray.getInteger(R.styleable.IpcRoundMenuView_RMRoundMenuNumber, 4)
        // The attribute holds whole degrees. The sector layout in onDraw and the hit test in
        // onTouchEvent both turn by this offset.
        roundMenuDeviationDegree = typedArray.getInteger(R.styleable.IpcRoundMenuView_RMRoundMenuDeviationDegree, 0).toFloat()
        isDrawLineToCenter = typedArray.getBoolean(R.styleable.IpcRoundMenuView_RMIsDrawLineToCenter, true)
        roundMenuNormalBackgroundColor = typedArray.getColor(R.styleable.IpcRoundMenuView_RMRoundMenuNormalBackgroundColor, Color.parseColor("#ffffffff"))
        roundMenuSelectedBackgroundColor = typedArray.getColor(R.styleable.IpcRoundMenuView_RMRoundMenuSelectedBackgroundColor, Color.parseColor("#ff888888"))
        roundMenuStrokeColor = typedArray.getColor(R.styleable.IpcRoundMenuView_RMRoundMenuStrokeColor, Color.parseColor("#00000000"))
        roundMenuStrokeSize = typedArray.getDimension(R.styleable.IpcRoundMenuView_RMRoundMenuStrokeSize, 1.0f)
        // With base and pbase of 1, a plain fraction such as 0.7 is returned unchanged. onDraw
        // multiplies it by half the width to place each sector icon.
        roundMenuDistance = typedArray.getFraction(R.styleable.IpcRoundMenuView_RMRoundMenuDistance, 1, 1, 0.7f)

        val coreMenuDrawable = typedArray.getDrawable(R.styleable.IpcRoundMenuView_RMCoreMenuDrawable)
        if (coreMenuDrawable != null) {
            coreMenuBitmap = DrawableUtils.drawableToBitmap(coreMenuDrawable)
        } else {
            coreMenuBitmap = null
        }
        val roundMenuDrawable = typedArray.getDrawable(R.styleable.IpcRoundMenuView_RMRoundMenuDrawable)
        var bitmap: Bitmap? = null
        if (roundMenuDrawable != null) {
            bitmap = DrawableUtils.drawableToBitmap(roundMenuDrawable)
        }

        // Adds the same bitmap reference at each index. If roundMenuNumber is zero the list stays
        // empty and onDraw never reads it.
        for (i in 0 until roundMenuNumber) {
            roundMenuBitmaps.add(i, bitmap)
        }

        // Recycle must come after the last attribute read, because the TypedArray can't be used
        // once recycled.
        typedArray.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The centre is recomputed on every draw because the view size can change.
        centerX = width / 2f
        centerY = height / 2f

        // The oval is inset by the stroke width so the outer border isn't clipped. It fills the
        // view, so a non-square view draws an ellipse.
        val bigRectF = RectF(roundMenuStrokeSize, roundMenuStrokeSize, width - roundMenuStrokeSize, height - roundMenuStrokeSize)
        if (roundMenuNumber > 0) {
            val sweepAngle = 360.0f / roundMenuNumber
            // drawArc measures from 3 o'clock, clockwise. Subtracting 90 and half a sector centres
            // sector 0 at the top. With 4 sectors and no offset, sweep is 90 and start is -135, so
            // sector 0 spans -135 to -45.
            val startAngle = roundMenuDeviationDegree - sweepAngle / 2 - 90

            for (i in 0 until roundMenuNumber) {
                // A sector is filled as pressed when the position of the current Direction equals
                // its index.
                if (touchPosition.position == i) {
                    //填充
                    val paintFill = Paint()
                    paintFill.isAntiAlias = true
                    // The pressed look is a radial gradient from the centre out to radius centerX,
                    // not a flat colour.
                    val shader = RadialGradient(centerX, centerY, centerX, Color.parseColor("#1aededed"), Color.parseColor("#ededed"), Shader.TileMode.CLAMP)
                    paintFill.shader = shader
                    canvas.drawArc(bigRectF, startAngle + i * sweepAngle, sweepAngle, true, paintFill)
                } else {
                    //填充
                    val paintFill = Paint()
                    paintFill.isAntiAlias = true
                    paintFill.color = roundMenuNormalBackgroundColor
                    canvas.drawArc(bigRectF, startAngle + i * sweepAngle, sweepAngle, true, paintFill)
                }

                //边界
                val paint = Paint()
                paint.isAntiAlias = true
                paint.strokeWidth = roundMenuStrokeSize
                paint.style = Paint.Style.STROKE
                paint.color = roundMenuStrokeColor
                // When isDrawLineToCenter is true, the border also draws the two radii, so the
                // sectors are visibly divided.
                canvas.drawArc(bigRectF, startAngle + i * sweepAngle, sweepAngle, isDrawLineToCenter, paint)

                val menuBitmap = roundMenuBitmaps[i]
                if (menuBitmap != null) {
                    val matrix = Matrix()
                    // place the icon on the horizontal axis, then rotate it into its sector
                    matrix.postTranslate(centerX + width / 2 * roundMenuDistance - menuBitmap.width / 2, centerY - menuBitmap.height / 2f)
                    // The rotation is applied after the translation, so the icon orbits the centre
                    // and turns with it. With no offset, i = 0 rotates by -90, which moves the
                    // icon to the top.
                    matrix.postRotate(roundMenuDeviationDegree - 90 + i * sweepAngle, centerX, centerY)
                    canvas.drawBitmap(menuBitmap, matrix, null)
                }
            }
        }

        if (hasCoreMenu) {
            // The bounds of the centre circle, with radius coreMenuRoundRadius around the current
            // centre.
            val smallRectF = RectF(centerX - coreMenuRoundRadius, centerY - coreMenuRoundRadius,
                    centerX + coreMenuRoundRadius, centerY + coreMenuRoundRadius)
            //填充
            val paintFill = Paint()
            paintFill.isAntiAlias = true
            paintFill.strokeWidth = coreMenuStrokeSize
            paintFill.color = if (touchPosition == Direction.CENTER) coreMenuSelectedBackgroundColor else coreMenuNormalBackgroundColor
            // A full 360-degree arc draws a filled circle over the inner ends of the sectors.
            canvas.drawArc(smallRectF, 0.0f, 360.0f, true, paintFill)

            //边界
            val paintStroke = Paint()
            paintStroke.isAntiAlias = true
            paintStroke.strokeWidth = coreMenuStrokeSize
            paintStroke.style = Paint.Style.STROKE
            paintStroke.color = coreMenuStrokeColor
            canvas.drawArc(smallRectF, 0.0f, 360.0f, true, paintStroke)
            if (coreMenuBitmap != null) {
                // The bitmap is drawn at its own size, centred, with no scaling.
                canvas.drawBitmap(coreMenuBitmap!!, centerX - coreMenuBitmap!!.width / 2f, centerY - coreMenuBitmap!!.height / 2f, null)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled, events are consumed, but touchPosition and the listener are left
        // untouched.
        if (!touchEnabled) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                val distance = GeometryUtils.distance(centerX, centerY, x, y)
                // The centre button is tested first, so a press inside its radius never selects a
                // sector.
                if (distance <= coreMenuRoundRadius) {
                    touchPosition = Direction.CENTER
                } else if (distance <= width / 2) {
                    val touchSweepAngle = 360.0f / roundMenuNumber
                    // The angle is shifted by half a sector, because sector 0 straddles zero, then
                    // by the offset truncated to whole degrees, then wrapped into 0..360. With 4
                    // sectors and no offset, 10 degrees gives 55, which is index 0, and 100
                    // degrees gives 145, which is index 1.
                    val angle = (GeometryUtils.angle(centerX, centerY, x, y)
                            + 360 + touchSweepAngle / 2 - roundMenuDeviationDegree.toInt().toDouble()) % 360
                    // Only indexes 0 to 3 have a Direction. With more sectors, a press on any
                    // later sector becomes OUTSIDE.
                    when ((angle / touchSweepAngle).toInt()) {
                        0 -> {
                            touchPosition = Direction.UP
                        }
                        1 -> {
                            touchPosition = Direction.RIGHT
                        }
                        2 -> {
                            touchPosition = Direction.DOWN
                        }
                        3 -> {
                            touchPosition = Direction.LEFT
                        }
                        else -> {
                            touchPosition = Direction.OUTSIDE
                        }
                    }
                } else {
                    touchPosition = Direction.OUTSIDE
                }

                // Redraws so the pressed part shows its highlight straight away.
                invalidate()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                touchPosition = Direction.OUTSIDE
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                touchPosition = Direction.OUTSIDE
                invalidate()
            }
        }
        // Every event reaches the listener, including moves. A move does not re-run the hit test,
        // so it carries the position chosen on down.
        onMenuTouchListener?.onTouch(event, touchPosition)
        // Returning true claims the gesture, so the view keeps receiving its move and up events.
        return true
    }

    // Toggling either way clears any highlight. This matters when touch is disabled mid-press,
    // because no later up would reset it.
    fun setTouchEnable(enabled: Boolean) {
        this.touchEnabled = enabled;
        this.touchPosition = Direction.OUTSIDE
        invalidate()
    }

    // Passing null stops events from being forwarded.
    fun setOnMenuTouchListener(listener: TouchListener?) {
        this.onMenuTouchListener = listener
    }
}
