/*
 * Draws a center circle with items arranged in rings around it and lets the user drag an item onto
 * the center to request a connection, using ripples, springs and a merge effect. Items come in
 * through upsertItem, which gives each a slot index; each DrawItem derives its position from that
 * index and the view size, so its state observer and ripple start only once the view is laid out.
 * onTouchEvent routes a gesture to the pressed item, whose release writes a new ConnectState into
 * its stateFlow. The observer in startObserveState then moves the item and animates morphFraction,
 * and onDraw reads the offsets, ripple and morph values those animations set. All items share one
 * Paint and one Path.
 */
package com.selsarix.link.module.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.databinding.BindingAdapter
import com.selsarix.link.R
import kotlin.coroutines.resume
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.core.view.ViewCompat
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.graphics.drawable.toBitmap
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import kotlinx.coroutines.flow.conflate

class DragConnectView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    companion object {
        const val TAG = "DragConnectView"
        /**
         * Lets layouts bind ripple_on; it toggles only the center item's ripple, through
         * setRippleOnOff.
         */
        @JvmStatic
        @BindingAdapter("ripple_on")
        fun applyRippleOnOff(view: DragConnectView, rippleOn: Boolean) {
            view.setRippleOnOff(rippleOn)
        }
    }

    /**
     * Attributes are read by position within R.styleable.DragConnectView; the first argument of
     * each getter is that position, the second the fallback when the attribute is absent.
     */
    private val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DragConnectView)
    private val defaultIconColor = styledAttributes.getColor(0, Color.TRANSPARENT)
    private val defaultBgColor = styledAttributes.getColor(2, Color.TRANSPARENT)

    private val centerRadius = styledAttributes.getDimensionPixelSize(3, 120).toFloat()
    private val itemRadius = styledAttributes.getDimensionPixelSize(6, 90).toFloat()
    private val textColor = styledAttributes.getColor(9, Color.BLACK)
    private val textSize = styledAttributes.getDimensionPixelSize(10, 24).toFloat()
    /**
     * Zero by default, which with a positive itemRadius leaves slot items with no ripple rings,
     * because the ring loop in draw starts at itemRadius.
     */
    private val rippleMaxRadius = styledAttributes.getDimensionPixelSize(7, 0).toFloat()
    private val slotCount = styledAttributes.getInt(4, 3)
    /**
     * Degrees are reduced modulo 360 and converted to radians: 450 becomes 90, then 90 * 2 * PI /
     * 360 = PI / 2.
     */
    private val startAngle = (styledAttributes.getInt(8, 0) % 360 * 2 * PI / 360).toFloat()

    /**
     * Both icons are required, since getDrawableOrThrow throws when the attribute is missing; each
     * is rasterized once at its intrinsic size.
     */
    private val centerBitmap = styledAttributes.getDrawableOrThrow(1).run {
        toBitmap(intrinsicWidth, intrinsicHeight, null)
    }

    private val itemBitmap = styledAttributes.getDrawableOrThrow(5).run {
        toBitmap(intrinsicWidth, intrinsicHeight, null)
    }

    /**
     * Shared by every DrawItem, so draw resets colorFilter and xfermode after each use.
     */
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }
    private val path by lazy { Path() }

    /**
     * Holds slot items only; DrawItem equality is by id, so one id maps to one entry.
     */
    private val items = mutableSetOf<DrawItem>()

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Index -1 marks the center: its position is the view center, its root is itself and its
     * ripple repeats forever.
     */
    private val centerItem = DrawItem("", "", -1, defaultIconColor, defaultBgColor)

    enum class ConnectState {
        IDLE, CONNECTING, CONNECTED
    }

    override fun onDraw(canvas: Canvas) {
        centerItem.draw(canvas)

        // Sorting by isPressed (false before true) draws the dragged item last, above the rest.
        for (item in items.sortedWith(PressedComparator)) {
            item.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While an item is pressed it gets the whole gesture; otherwise the event is offered to
        // items in turn and any stops at the first one that claims it, which on ACTION_DOWN is the
        // first item under the finger.
        return if (items.any { it.isPressed }) {
            items.first { it.isPressed }.onTouch(event)
        } else {
            items.any { it.onTouch(event) }
        }
    }

    /**
     * A new id is added at the lowest free slot index and its state flow is returned; a known id
     * has its name, colors and state updated in place and null is returned.
     */
    fun upsertItem(
        id: String, name: String, iconColor: Int = defaultIconColor, bgColor: Int = defaultIconColor,
        state: ConnectState = ConnectState.IDLE
    ): Flow<ConnectState>? {
        // The result is the lowest free index: with indices 0, 1, 2 it is 3, and
        // with an empty set it is 0.
        var index = 0
        // Sorting is required: scanning indices 1 then 0 unsorted would give 1, which is taken,
        // while sorted 0, 1 gives 2.
        items.sortedWith(IndexComparator).forEach { item ->
            if (item.index == index) index++
        }
        // The run block returns from upsertItem itself, so a new item skips the update lines
        // below.
        val item = items.firstOrNull { it.id == id } ?: kotlin.run {
            val newItem = DrawItem(id, name, index, iconColor, bgColor, state)
            items.add(newItem)
            return newItem.stateFlow
        }
        item.name = name
        item.iconColor = iconColor
        item.bgColor = bgColor
        // Setting a StateFlow to its current value emits nothing, so the item's observer reacts
        // only to a real change.
        item.stateFlow.updateAndGet { state }
        return null
    }

    /**
     * Cancels each item's coroutines before dropping it, since they run in GlobalScope and are not
     * tied to the view.
     */
    fun clearItems() {
        items.forEach { it.cancelObserveState() }
        items.clear()
        invalidate()
    }

    /**
     * Unknown ids are ignored.
     */
    fun removeItem(id: String) {
        items.firstOrNull { it.id == id }?.let {
            items.remove(it)
            it.cancelObserveState()
        }
    }

    private object PressedComparator : Comparator<DrawItem> {
        override fun compare(p0: DrawItem, p1: DrawItem) = p0.isPressed.compareTo(p1.isPressed)
    }

    private object IndexComparator : Comparator<DrawItem> {
        override fun compare(p0: DrawItem, p1: DrawItem) = p0.index.compareTo(p1.index)
    }

    fun setRippleOnOff(rippleOn: Boolean) {
        centerItem.setRippleOnOff(rippleOn)
    }

    /**
     * One circle: the center when index is -1, otherwise a slot item placed by index. Its position
     * is base plus offset, its state lives in stateFlow and is acted on by startObserveState, and
     * draw mixes ripple and morph fractions driven by animators.
     */
    inner class DrawItem(
        val id: String = "",
        var name: String = "",
        val index: Int = -1,
        var iconColor: Int = defaultIconColor,
        var bgColor: Int = iconColor,
        val state: ConnectState = ConnectState.IDLE
    ) {
        val stateFlow = MutableStateFlow(state)
        /**
         * Emits a 0..1 ripple phase on each animation frame, 1500 ms per cycle: slot items play
         * four cycles (start plus 3 repeats), the center repeats forever. The animator's end sends
         * 0 but does not close the channel, so the flow ends only when its collector is cancelled,
         * and awaitClose then cancels the animator. conflate keeps only the newest value.
         */
        private val rippleFractionFlow = callbackFlow<Float> {
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f).also {
                it.duration = 1500L
                it.repeatMode = ValueAnimator.RESTART
                it.repeatCount = if (index != -1) 3 else ValueAnimator.INFINITE
                it.interpolator = LinearInterpolator()
                it.addUpdateListener {
                    trySend(it.animatedValue as Float)
                }
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        trySend(0f)
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
                it.start()
            }
            awaitClose { valueAnimator.cancel() }
        }.conflate().onCompletion { emit(if (index == -1) 1f else 0f) }

        /**
         * Springs move offsetX and offsetY toward the targets given by setOffset; each step
         * invalidates the view through the properties below.
         */
        private val offsetXAnimator = SpringAnimation(this, OffsetXProperty())
        private val offsetYAnimator = SpringAnimation(this, OffsetYProperty())

        private inner class OffsetXProperty() : FloatPropertyCompat<DrawItem>("offsetX") {
            override fun getValue(obj: DrawItem) = obj.offsetX

            override fun setValue(obj: DrawItem, value: Float) {
                obj.offsetX = value
                invalidate()
            }
        }

        private inner class OffsetYProperty() : FloatPropertyCompat<DrawItem>("offsetY") {
            override fun getValue(obj: DrawItem) = obj.offsetY

            override fun setValue(obj: DrawItem, value: Float) {
                obj.offsetY = value
                invalidate()
            }
        }

        /**
         * Slot items lie on rings: layer = index / slotCount, slot = index % slotCount, odd layers
         * turn by half a slot, and the ring radius grows by 2 * itemRadius per layer. With
         * slotCount 3, itemRadius 90 and centerRadius 120, index 4 is layer 1, slot 1, angle
         * startAngle + 2PI/3 + PI/3 = startAngle + PI, at 270 + 120 + 180 = 570 px from the
         * center.
         */
        private val baseX get() = if (index == -1) width / 2f else {
            val slotRadian = (2 * PI / slotCount).toFloat()
            val layerIndex = index / slotCount
            val slotIndex = index % slotCount
            val centerX = width / 2f
            cos(startAngle + slotIndex * slotRadian + layerIndex % 2 * (slotRadian / 2)) * (3 * itemRadius + centerRadius + layerIndex * 2 * itemRadius) + centerX
        }
        /**
         * Same as baseX using sin; both read width and height, which are 0 before layout.
         */
        private val baseY get() = if (index == -1) height / 2f else {
            val slotRadian = (2 * PI / slotCount).toFloat()
            val layerIndex = index / slotCount
            val slotIndex = index % slotCount
            val centerY = height / 2f
            sin(startAngle + slotIndex * slotRadian + layerIndex % 2 * (slotRadian / 2)) * (3 * itemRadius + centerRadius + layerIndex * 2 * itemRadius) + centerY
        }

        private val radius get() = if (index == -1) centerRadius else itemRadius
        private val x get() = baseX + offsetX
        private val y get() = baseY + offsetY

        /**
         * Slot items relate to the center and the center relates to itself, which is how many
         * branches below tell the two apart.
         */
        private val rootItem: DrawItem get() = if (index == -1) this else centerItem
        private val bitmap get() = if (index == -1) centerBitmap else itemBitmap

        /**
         * Displacement from the base position; set directly while dragging and through the springs
         * otherwise.
         */
        var offsetX = 0f

        var offsetY = 0f

        /**
         * Holds the ripple collector started by setRippleOnOff.
         */
        private var animationJob: Job? = null

        /**
         * Holds the state observer started by startObserveState.
         */
        private var rippleJob: Job? = null

        private var rippleFraction = 0f

        /**
         * At 0 the item is drawn alone; toward 1 draw merges it into the center.
         */
        private var morphFraction = 0f

        /**
         * Cancelling first keeps at most one ripple collector; each new collection builds a fresh
         * animator, so turning the ripple on again restarts it from 0.
         */
        fun setRippleOnOff(rippleOn: Boolean) {
            animationJob?.cancel()
            if (rippleOn) {
                animationJob = GlobalScope.launch(Dispatchers.Main.immediate) {
                    rippleFractionFlow.collectLatest {
                        rippleFraction = it
                        invalidate()
                    }
                }
            }
        }

        /**
         * Positions depend on width and height, so observation waits for a layout when none has
         * happened or one is pending, and the listener removes itself so it runs once. The center
         * item is created during construction, before any layout, so it always takes the listener
         * path.
         */
        init {
            if (ViewCompat.isLaidOut(this@DragConnectView) && !this@DragConnectView.isLayoutRequested) {
                startObserveState()
                setRippleOnOff(true)
            } else
                this@DragConnectView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        startObserveState()
                        setRippleOnOff(true)
                    }
                })
        }

        /**
         * collectLatest cancels the block for the previous state, including its running animator
         * through invokeOnCancellation, whenever a new state arrives.
         */
        private fun startObserveState() {
            rippleJob?.cancel()
            rippleJob = GlobalScope.launch(Dispatchers.Main.immediate) {
                stateFlow.collectLatest { connectState ->
                    Log.d(TAG, "state $name: $connectState")
                    // Pressed items stay where the finger holds them.
                    if (connectState == ConnectState.IDLE && !isPressed) {
                        setOffset(0f, 0f)
                    }

                    // Pulls a distant item toward the center until it overlaps by 20% of its
                    // radius: distance 480, radius 90 and center 120 give ratio (480 - 72 - 120) /
                    // 480 = 0.6, a 288 px move ending 192 px away.
                    if (connectState == ConnectState.CONNECTED || connectState == ConnectState.CONNECTING)
                        if (!overlaps(centerItem)) {
                            Log.d(TAG, "cross: $name")
                            val dxDest = rootItem.baseX - baseX
                            val dyDest = rootItem.baseY - baseY
                            val distance = hypot(dxDest, dyDest)
                            val ratio = (distance - radius * 0.8f - centerItem.radius) / distance
                            setOffset(dxDest * ratio, dyDest * ratio)
                        }

                    // Suspends until the morph animation ends. CONNECTED and IDLE run once from
                    // the current morphFraction to 1 or 0; CONNECTING pulses between 0 and 0.2
                    // forever, so that block stays suspended until the next state cancels it.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val valueAnimator = ValueAnimator()
                        when (connectState) {
                            ConnectState.CONNECTED -> valueAnimator.setFloatValues(morphFraction, 1f)
                            ConnectState.CONNECTING -> valueAnimator.setFloatValues(0f, 0.2f)
                            ConnectState.IDLE -> valueAnimator.setFloatValues(morphFraction, 0f)
                        }
                        valueAnimator.duration = 500L
                        // This Boolean shadows the state and is true only for CONNECTING.
                        val connectState = connectState == ConnectState.CONNECTING
                        valueAnimator.repeatMode = if (connectState) {
                            ValueAnimator.REVERSE
                        } else {
                            ValueAnimator.RESTART
                        }
                        valueAnimator.repeatCount = if (connectState) {
                            ValueAnimator.INFINITE
                        } else {
                            0
                        }
                        valueAnimator.interpolator = if (connectState)
                            LinearInterpolator() else AccelerateInterpolator()
                        continuation.invokeOnCancellation {
                            valueAnimator.cancel()
                        }
                        valueAnimator.addUpdateListener {
                            morphFraction = it.animatedValue as Float
                            invalidate()
                        }
                        valueAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(p0: Animator) {
                            }

                            override fun onAnimationEnd(p0: Animator) {
                                continuation.resume(Unit)
                            }

                            override fun onAnimationCancel(p0: Animator) {
                            }

                            override fun onAnimationRepeat(p0: Animator) {
                            }
                        })
                        valueAnimator.start()
                    }
                }
            }
        }

        /**
         * Stops both the state observer and the ripple collector.
         */
        fun cancelObserveState() {
            rippleJob?.cancel()
            animationJob?.cancel()
        }

        /**
         * Springs start from the current offsets, so repeated calls retarget smoothly instead of
         * jumping.
         */
        fun setOffset(offsetX: Float, offsetY: Float) {
            offsetXAnimator.animateToFinalPosition(offsetX)
            offsetYAnimator.animateToFinalPosition(offsetY)
        }

        /**
         * Inclusive hit test against the current, offset position.
         */
        fun containsPoint(testX: Float, testY: Float): Boolean {
            val distance = hypot(x - testX, y - testY)
            return distance <= radius
        }

        /**
         * Strict comparison: circles that only touch do not overlap. The center always overlaps
         * itself.
         */
        fun overlaps(drawItem: DrawItem): Boolean {
            return distanceTo(drawItem) < radius + drawItem.radius
        }

        fun distanceTo(drawItem: DrawItem): Float {
            return hypot(x - drawItem.x, y - drawItem.y)
        }

        private var lastX = 0f
        private var downX = 0f

        private var lastY = 0f
        private var downY = 0f

        var isPressed = false
        var isMoved = false

        /**
         * For slot items a drag follows the finger, snaps or is pulled onto the center's edge near
         * contact, and the release becomes a state change.
         */
        fun onTouch(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    lastY = event.y
                    // The center never takes a press, since its root is itself; returning the
                    // result lets onTouchEvent stop at the first item hit.
                    isPressed = containsPoint(lastX, lastY) && rootItem != this
                    if (isPressed) {
                        downX = lastX
                        downY = lastY
                    }
                    isMoved = false
                    return isPressed
                }

                MotionEvent.ACTION_MOVE -> {
                    // Movement counts only once the finger leaves the touch slop around the down
                    // point; until then the event is not consumed.
                    if (isPressed && !isMoved) {
                        val distance = hypot(event.x - downX, event.y - downY)
                        isMoved = distance > touchSlop.toFloat()
                    }

                    if (isMoved) {
                        // lastDistance is the current gap between centers; newDistance is the gap
                        // that following the finger would give.
                        val lastDistance = distanceTo(rootItem)

                        val diffx = event.x - lastX
                        val diffy = event.y - lastY
                        val tx = offsetX + diffx
                        val ty = offsetY + diffy
                        val newDistance = hypot(baseX + tx - rootItem.x, baseY + ty - rootItem.y)

                        // Taken when the finger has slipped off the item, or when the item is
                        // already within root radius + 0.8 * radius and still approaching. The
                        // item is then placed on that circle along the finger's direction, but
                        // only while the finger is inside it and the center is not displaced;
                        // otherwise the item stays put.
                        if (!containsPoint(lastX, lastY) ||
                            (lastDistance < rootItem.radius + radius * 0.8f && newDistance <= lastDistance)
                        ) {
                            // snap onto the edge of the root item
                            val dx = event.x - rootItem.x
                            val dy = event.y - rootItem.y
                            val distance = hypot(dx, dy)

                            val connectDistance = rootItem.radius + radius * 0.8f
                            val ratio = dx / distance
                            val ratio2 = dy / distance
                            if (distance <= connectDistance && rootItem.offsetX == 0f && rootItem.offsetY == 0f) {
                                val mx = ratio * connectDistance + rootItem.x
                                val my = ratio2 * connectDistance + rootItem.y
                                offsetX = mx - baseX
                                offsetY = my - baseY
                            }
                        } else {
                            // While the item overlaps the center and moves away, the center is
                            // dragged along at 70% of the finger step; in every other case it
                            // springs back home.
                            if (lastDistance < radius + rootItem.radius && newDistance > lastDistance) {
                                rootItem.offsetX += diffx * 0.7f
                                rootItem.offsetY += diffy * 0.7f
                            } else {
                                rootItem.setOffset(0f, 0f)
                            }

                            // Near contact the item is thrown ahead so it lands overlapping by 20%
                            // of its radius. With radius 90 and center 120, connect is 210 and
                            // allowed 18; new 220 and last 226 give actual 10 and mix (10 + 18) /
                            // 6 ≈ 4.67, so for a step straight toward the center the target adds
                            // about 28 px to the 6 px step, ending near 192 px.
                            tx.let {
                                val connectDistance = radius + rootItem.radius
                                val allowedDistance = radius * 0.2f
                                val actualDistance = newDistance - connectDistance
                                if (newDistance > connectDistance && lastDistance > newDistance && actualDistance < allowedDistance) {
                                    val mix = (actualDistance + allowedDistance) / (lastDistance - newDistance)
                                    setOffset(tx + diffx * mix,
                                        ty + diffy * mix)
                                } else {
                                    offsetX = tx
                                    offsetY = ty
                                }
                            }
                            invalidate()
                        }
                        // Updated only once moving, these feed the next delta and the slip test
                        // above.
                        lastX = event.x
                        lastY = event.y

                        return true
                    } else {
                        return false
                    }
                }

                // A release the item did not own is not consumed.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isPressed) {
                        // isPressed is cleared before the state changes so the observer's IDLE
                        // branch, which skips pressed items, is free to move the item.
                        isPressed = false
                    } else {
                        return false
                    }
                    // A drag that ends away from the center disconnects; otherwise a tap or a drop
                    // onto it moves IDLE to CONNECTING and leaves CONNECTING or CONNECTED as they
                    // are.
                    stateFlow.updateAndGet {
                        if (isMoved && !overlaps(rootItem)) ConnectState.IDLE
                        else if (it.ordinal >= ConnectState.CONNECTING.ordinal) it
                        else ConnectState.CONNECTING
                    }
                    // This explicit spring back covers an item that was already IDLE: the
                    // StateFlow does not re-emit an equal value, so the observer would not run.
                    if (!overlaps(rootItem))
                        if (stateFlow.value == ConnectState.IDLE)
                            setOffset(0f, 0f)
                    return true
                }

                else -> return false
            }
        }

        /**
         * Identity is the id alone; name, colors and index take no part.
         */
        override fun equals(other: Any?): Boolean {
            return other is DrawItem && id == other.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        /**
         * Draws in order: ripple rings, the merged shape when morphing, the item's circle and
         * icon, a clearing circle that erodes the item into the merged shape, and the label.
         */
        fun draw(canvas: Canvas) {
            val morphFraction = morphFraction
            val x = x
            val y = y
            val radius = radius
            val rgx = rootItem.x
            val rgy = rootItem.y
            val rgr = rootItem.radius

            // Displaced slot items get no ripple. Rings start at the item radius and step outward
            // (2 * itemRadius for the center, itemRadius / 3 for slot items) up to tr. As the
            // phase goes from 0 to 1, each circle grows from the previous ring edge to its own and
            // its alpha falls toward the next ring's, which is half. For the center the first
            // circle goes 0 to centerRadius at alpha 128, the next centerRadius to centerRadius +
            // 2 * itemRadius with alpha 128 to 64.
            if (rippleFraction > 0f) run { // 绘制ripple
                if ((offsetX != 0f || offsetY != 0f) && rootItem != this) {
                    return@run
                }
                paint.color = if (index == -1) bgColor else iconColor
                paint.alpha = 255
                val tr = if (rootItem == this) {
                    max(width.toFloat(), height.toFloat())
                } else {
                    rippleMaxRadius
                }
                var ir = if (rootItem == this) centerRadius else itemRadius
                var a1 = if (index == -1) 0x80 else 0x40
                val step =
                    if (rootItem == this) 2 * itemRadius else itemRadius / 3

                var ir2 = 0f
                var a2 = a1
                while (ir < tr) {
                    val radius = ir2 + (ir - ir2) * rippleFraction
                    val x = if (rootItem == this) baseX else x
                    val y = if (rootItem == this) baseY else y
                    paint.alpha = (a1 + (a2 - a1) * rippleFraction).toInt()
                    canvas.drawCircle(x, y, radius, paint)
                    a1 = a2
                    a2 /= 2
                    ir2 = ir
                    ir += step
                }
                paint.alpha = 255
            }
            // Fills both circles with the center's background and tints both icons with its icon
            // color, then saves a layer so the item drawn next can be partly cleared without
            // erasing what lies beneath.
            if (morphFraction > 0) run { // 绘制morphing线
                path.reset()
                path.addCircle(rgx, rgy, rgr, Path.Direction.CW)
                path.addCircle(x, y, radius, Path.Direction.CW)
                canvas.drawPath(path, paint.apply {
                    color = rootItem.bgColor
                })

                paint.colorFilter = PorterDuffColorFilter(rootItem.iconColor, PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(
                    bitmap,
                    x - bitmap.width / 2,
                    y - bitmap.height / 2,
                    paint
                )
                canvas.drawBitmap(
                    rootItem.bitmap,
                    rgx - rootItem.bitmap.width / 2,
                    rgy - rootItem.bitmap.height / 2,
                    paint
                )
                paint.colorFilter = null

                canvas.saveLayer(null, null)
            }

            paint.color = bgColor
            canvas.drawCircle(x, y, radius, paint)
            paint.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, x - bitmap.width / 2, y - bitmap.height / 2, paint)
            paint.colorFilter = null
            // Clears a circle around the center whose radius grows with morphFraction from sd, the
            // distance from the center's middle to the item's near edge, to beyond its far edge.
            // This wipes the item from the near side and reveals the merged shape. With gap 192
            // and radius 90, sd is 102, the end radius max(292, 120) = 292, and at the CONNECTING
            // peak of 0.2 the clear reaches 140 px. CLEAR ignores the paint color.
            if (morphFraction > 0) run { // afterdraw
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                val sd = hypot(x - rgx, y - rgy) - radius
                val ir = sd + (max(2 * radius + sd + 10, rgr) - sd) * morphFraction

                paint.color = Color.RED
                canvas.drawCircle(rgx, rgy, ir, paint)
                paint.xfermode = null

                canvas.restore()
            }

            // Labels show only for items apart from their root, so the center, which always
            // overlaps itself, never draws one.
            if (!overlaps(rootItem)) {
                paint.textSize = this@DragConnectView.textSize
                val textWidth = paint.measureText(name)

                val rect = Rect()
                paint.getTextBounds(name, 0, name.length, rect)
                paint.color = textColor
                // Centers the text bounds on x and moves them below the circle by radius + 8 px
                // plus half the text height.
                rect.offset(
                    x.toInt() - rect.centerX(), (y - rect.centerY() + radius + 8 + rect.height() / 2).toInt()
                )
                canvas.drawText(
                    name,
                    rect.left.toFloat(),
                    rect.bottom.toFloat() + paint.fontMetrics.descent,
                    paint
                )
            }
        }
    }
}
