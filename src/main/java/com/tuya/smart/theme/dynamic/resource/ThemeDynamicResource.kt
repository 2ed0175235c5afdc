/*
 * Registers, through a transformer service found via MicroContext, a hook that receives each
 * inflated View with its AttributeSet. While TyTheme.isDebug is true, the hook re-resolves colour,
 * tint, corner radius and background attributes through OptToolBox and writes the results back
 * onto the view. The transform runs at most one type-specific handler, checked in the order
 * TextView, ActionBarContainer, ImageView, CardView, and then always runs handleBackground, so the
 * generic pass can overwrite backgrounds a handler set. Each handler walks the attributes by index
 * and matches names in bare and prefixed spelling. A value OptToolBox cannot resolve (null) leaves
 * the view's current setting untouched.
 */
package com.tuya.smart.theme.dynamic.resource

import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ActionBarContainer
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.tuya.android.dynamic_resource_api.AbsTransformerManagerService
import com.tuya.android.dynamic_resource_api.ViewAttributesTransformer
import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox
import com.tuya.smart.theme.dynamic.resource.util.Logger
import com.tuya.smart.theme.dynamic.resource.util.ReflectionUtil

object ThemeDynamicResource {
    /**
     * Names compared against AttributeSet.getAttributeName; each appears in bare and namespaced
     * form so that either spelling matches.
     */
    private var attributeTextColor = "textColor"
    private var attributeAndroidTextColor = "android:textColor"
    private var attributeTextColorHint = "textColorHint"
    private var attributeAndroidTextColorHint = "android:textColorHint"
    private var attributeDrawableTint = "drawableTint"
    private var attributeAndroidDrawableTint = "android:drawableTint"
    private var attributeTint = "tint"
    private var attributeAndroidTint = "android:tint"
    private var attributeAppTint = "app:tint"
    private var attributeCardCornerRadius = "cardCornerRadius"
    private var attributeCardBackgroundColor = "cardBackgroundColor"
    private var attributeStyle = "style"
    private var attributeBackground = "background"
    private var attributeAndroidBackground = "android:background"
    private var attributeBackgroundTint = "backgroundTint"
    private var attributeAndroidBackgroundTint = "android:backgroundTint"
    private var attributeForegroundTint = "foregroundTint"
    private var attributeAndroidForegroundTint = "android:foregroundTint"

    private fun isEditText(view: View?): Boolean {
        return EditText::class.java.isInstance(view)
    }

    /**
     * isInstance also accepts subclasses, so an EditText or any other TextView subclass is treated
     * as a TextView here.
     */
    private fun isTextView(view: View?): Boolean {
        return TextView::class.java.isInstance(view)
    }

    private fun isImageView(view: View?): Boolean {
        return ImageView::class.java.isInstance(view)
    }

    private fun isCardView(view: View?): Boolean {
        return CardView::class.java.isInstance(view)
    }

    private fun isActionBarContainer(view: View?): Boolean {
        return ActionBarContainer::class.java.isInstance(view)
    }

    /**
     * Turns logging on and registers the transformer; if the service lookup returns null, the ?.
     * call skips registration without any error.
     */
    fun openDynamicTheme() {
        Logger.setEnable(true)
        (MicroContext.findServiceByInterface(AbsTransformerManagerService::class.java.name) as AbsTransformerManagerService?)?.register(object :
            ViewAttributesTransformer {
            override fun getViewType(): Class<out View> = View::class.java

            override fun transform(view: View?, attrs: AttributeSet?): View? {
                // Outside debug mode, and for views with no attributes, the view passes through
                // unchanged; the same instance is always returned because the hook only mutates
                // it.
                if (!TyTheme.isDebug) return view
                if (view == null || attrs == null || attrs.attributeCount == 0) return view
                // Only the first matching branch runs, so a view gets at most one type-specific
                // handler.
                when {
                    isTextView(view) -> handleTextView(view, attrs)
                    isActionBarContainer(view) -> handleActionBarContainer(view, attrs)
                    isImageView(view) -> handleImageView(view, attrs)
                    isCardView(view) -> handleCardView(view, attrs)
                }
                // Runs for every view after the type handler, so a background or style attribute
                // here can replace what handleTextView's style pass already set.
                handleBackground(view, attrs)
                return view
            }
        })
    }

    /**
     * Scans attributes in set order and resolves each recognised raw string against the view's
     * theme; the caller must pass a TextView, since every branch casts to it.
     */
    internal fun handleTextView(view: View, set: AttributeSet) {
        for (i in 0 until set.attributeCount) {
            val attributeName = set.getAttributeName(i)
            when (attributeName) {
                attributeTextColor, attributeAndroidTextColor -> {
                    val textColorAttr = set.getAttributeValue(i)
                    setTextColor(view, textColorAttr)
                }

                attributeTextColorHint, attributeAndroidTextColorHint -> {
                    val textColorHintAttr = set.getAttributeValue(i)
                    // A null result keeps the current hint colour.
                    OptToolBox.optColor(view.context, textColorHintAttr, view.context.theme)
                        ?.let { (view as TextView).setHintTextColor(it) }
                }

                attributeDrawableTint, attributeAndroidDrawableTint -> {
                    val drawableTintAttr = set.getAttributeValue(i)
                    setTextDrawableTint(view, drawableTintAttr)
                }

                // Resolves the whole set rather than one attribute, so colour and background come
                // from the referenced style; if style comes after textColor in the set, the
                // style's colour is applied last and wins.
                attributeStyle -> {
                    setTextStyle(view, set)
                }
            }
        }
    }

    private fun setTextColor(view: View, textColorAttr: String) {
        view.apply {
            OptToolBox.optColor(
                view.context,
                textColorAttr,
                view.context.theme
            )
                ?.let { (view as TextView).setTextColor(it) }
        }
    }

    private fun setTextDrawableTint(view: View, drawableTintAttr: String) {
        view.apply {
            OptToolBox.optColor(
                view.context,
                drawableTintAttr,
                view.context.theme
            )?.let { (view as TextView).compoundDrawableTintList = it }
        }
    }

    private fun setTextStyle(view: View, set: AttributeSet) {
        // DefaultDynamicThemeStyle supplies values that neither the XML attributes nor the style
        // attribute define; the TypedArray must be recycled, which the last step does.
        view.context.obtainStyledAttributes(set, R.styleable.DynamicThemeStyle, 0, R.style.DefaultDynamicThemeStyle).apply {
            // One TypedValue serves both lookups; each getValue overwrites it, so the text colour
            // is consumed before the background is read.
            val value = TypedValue()
            getValue(R.styleable.DynamicThemeStyle_android_textColor, value)
            OptToolBox.optColor(view.context, value)?.let { (view as TextView).setTextColor(it) }
            getValue(R.styleable.DynamicThemeStyle_android_background, value)
            OptToolBox.optDrawable(view.context, value, view.context.theme)?.let { view.background = it }
            recycle()
        }
    }

    /**
     * Only the style attribute is handled: the title colour and the background come from the
     * style's titleTextStyle and background entries.
     */
    internal fun handleActionBarContainer(view: View, set: AttributeSet) {
        for (i in 0 until set.attributeCount) {
            val attributeName = set.getAttributeName(i)
            if (attributeName == attributeStyle) {
                val styleArray = view.context.obtainStyledAttributes(
                    set, R.styleable.DynamicThemeStyle, 0, R.style.DefaultDynamicThemeStyle
                )
                val value = TypedValue()
                styleArray.getValue(R.styleable.DynamicThemeStyle_android_titleTextStyle, value)
                val bgValue = TypedValue()
                styleArray.getValue(R.styleable.DynamicThemeStyle_android_background, bgValue)
                // Recycling before use is possible because getValue copied the data into value and
                // bgValue.
                styleArray.recycle()
                // If titleTextStyle is not a resource reference, for example when it is absent,
                // nothing is applied, not even the background.
                if (value.type == TypedValue.TYPE_REFERENCE) {
                    val array = view.context.obtainStyledAttributes(value.resourceId, R.styleable.DynamicTitleTextStyle)
                    // value is reused: after this call it holds the title text colour instead of
                    // the style reference, and the listener below captures it.
                    array.getValue(R.styleable.DynamicTitleTextStyle_android_textColor, value)
                    // The Toolbar is looked up by id inside the listener, and the listener stays
                    // attached, so colour and background are resolved and applied again on every
                    // layout change.
                    view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                        val color = OptToolBox.optColor(view.context, value)
                        val toolbar = view.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
                        color?.let { colorList -> toolbar.setTitleTextColor(colorList) }
                        OptToolBox.optDrawable(view.context, bgValue, view.context.theme)
                            ?.let { toolbar.background = it }

                        // Reads the Toolbar's private title view by reflection and clears its
                        // background, so only the toolbar's drawable shows behind the title.
                        val mTitleTextView = ReflectionUtil.getFieldValue(toolbar, "mTitleTextView")
                        if (mTitleTextView is TextView) {
                            mTitleTextView.background = null
                        }
                    }
                    array.recycle()
                }
            }
        }
    }

    /**
     * tint, android:tint and app:tint all set imageTintList; if several appear, the last one that
     * resolves wins. The caller must pass an ImageView.
     */
    internal fun handleImageView(view: View, set: AttributeSet) {
        for (i in 0 until set.attributeCount) {
            val attributeName = set.getAttributeName(i)
            when (attributeName) {
                attributeTint, attributeAndroidTint, attributeAppTint -> {
                    val tintAttr = set.getAttributeValue(i)
                    OptToolBox.optColor(view.context, tintAttr, view.context.theme)
                        ?.let { (view as ImageView).imageTintList = it }
                }
            }
        }
    }

    /**
     * The caller must pass a CardView; each attribute is applied on its own as it is met.
     */
    internal fun handleCardView(view: View, set: AttributeSet) {
        for (i in 0 until set.attributeCount) {
            val attributeName = set.getAttributeName(i)
            when (attributeName) {
                attributeCardCornerRadius -> {
                    val cornerRadiusAttr = set.getAttributeValue(i)
                    // The optPx result is converted to float and applied without a null check,
                    // unlike the colour branches.
                    val cornerRadius = OptToolBox.optPx(view.context, cornerRadiusAttr)
                    (view as CardView).radius = cornerRadius.toFloat()
                }

                attributeCardBackgroundColor -> {
                    val cardBackgroundColorAttr = set.getAttributeValue(i)
                    val cardBackgroundColor = OptToolBox.optColor(view.context, cardBackgroundColorAttr, view.context.theme)
                    cardBackgroundColor?.let { (view as CardView).setCardBackgroundColor(it) }
                }
            }
        }
    }

    /**
     * Generic pass for every view: background, backgroundTint and foregroundTint are applied from
     * their raw strings, each skipped when OptToolBox returns null. Because attributes are handled
     * in order, when both background and style are present the later one in the set sets the final
     * drawable.
     */
    internal fun handleBackground(view: View, attrs: AttributeSet) {
        for (i in 0 until attrs.attributeCount) {
            val attributeName = attrs.getAttributeName(i)
            when (attributeName) {
                attributeBackground, attributeAndroidBackground -> {
                    val backgroundStr = attrs.getAttributeValue(i)
                    OptToolBox.optDrawable(view.context, backgroundStr, view.context.theme)
                        ?.let { view.background = it }
                }

                attributeBackgroundTint, attributeAndroidBackgroundTint -> {
                    val backgroundTintAttr = attrs.getAttributeValue(i)
                    OptToolBox.optColor(view.context, backgroundTintAttr, view.context.theme)
                        ?.let { view.backgroundTintList = it }
                }

                attributeForegroundTint, attributeAndroidForegroundTint -> {
                    val foregroundTintAttr = attrs.getAttributeValue(i)
                    OptToolBox.optColor(view.context, foregroundTintAttr, view.context.theme)
                        ?.let { view.foregroundTintList = it }
                }

                // background taken from the style
                attributeStyle -> {
                    // Uses the same default style as the other handlers, so a style without
                    // android:background can still pick one up from DefaultDynamicThemeStyle.
                    val styleArray = view.context.obtainStyledAttributes(
                        attrs,
                        R.styleable.DynamicThemeStyle,
                        0,
                        R.style.DefaultDynamicThemeStyle
                    )
                    val bgValue = TypedValue()
                    styleArray.getValue(R.styleable.DynamicThemeStyle_android_background, bgValue)
                    OptToolBox.optDrawable(view.context, bgValue, view.context.theme)?.let { view.background = it }
                    styleArray.recycle()
                }
            }
        }
    }
}
