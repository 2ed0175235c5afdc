/*
 * Shows one of four page-load states inside a LinearLayout: a playing animation, an empty result,
 * a failed result, or nothing. The layout is inflated into this view at construction, and optional
 * XML attributes fill in the animation name, drawables and texts. Each of the four overrides sets
 * the visibility of the animation, image and text as well as the view's own. showLoading starts
 * the animation and the other three cancel it.
 */
package com.sf.ipcamera.module.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.sf.ipcamera.R

import app.dialog2.LoadingDialog

/**
 * 页面加载状态
 */
class IpcLoadStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), LoadingDialog {


    /**
     * These child views are bound once in init with non-null assertions, so the inflated layout
     * must contain these ids.
     */
    private val loadingView: LottieAnimationView
    private val resultImage: ImageView
    private val resultText: TextView

    /**
     * These are public and mutable, and the state methods read them on every call, so changes made
     * after inflation apply to the next state shown.
     */
    var loadingLottieName: String? = null
    var failedDrawable: Drawable? = null
    var failedText: String? = null
    var emptyDrawable: Drawable? = null
    var emptyText: String? = null


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.ipc_view_load_state, this)
        loadingView = view.findViewById(R.id.imgLoading)!!
        resultImage = view.findViewById(R.id.imgLoadResult)!!
        resultText = view.findViewById(R.id.txtLoadResult)!!

        context.obtainStyledAttributes(attrs, R.styleable.IpcLoadStateView).apply {
            loadingLottieName = getString(R.styleable.IpcLoadStateView_IpcLoadingLottieName)

            failedDrawable = getDrawable(R.styleable.IpcLoadStateView_IpcLoadFailedDrawable)
            failedText = getString(R.styleable.IpcLoadStateView_IpcLoadFailedText)

            emptyDrawable = getDrawable(R.styleable.IpcLoadStateView_IpcLoadEmptyDrawable)
            emptyText = getString(R.styleable.IpcLoadStateView_IpcLoadEmptyText)

            // Recycling releases the TypedArray, so no attribute can be read after this line.
            recycle()
        }
    }

    /**
     * Despite its name, this shows the empty-data state: the image and text replace the animation,
     * and the text defaults to an empty string.
     */
    override fun hideLoading() {
        this.loadingView.run {
            visibility = GONE
            cancelAnimation()
        }
        resultImage.run {
            visibility = VISIBLE
            setImageDrawable(
                this@IpcLoadStateView.emptyDrawable
                    ?: context.getDrawable(R.drawable.ipc_load_state_no_data)
            )
        }
        resultText.run {
            visibility = VISIBLE
            text = this@IpcLoadStateView.emptyText ?: ""
        }
        visibility = VISIBLE
    }

    /**
     * Shows the failure state, using the no-network drawable when no failed drawable was set.
     */
    override fun cancel() {
        this.loadingView.run {
            visibility = GONE
            cancelAnimation()
        }
        resultImage.run {
            visibility = VISIBLE
            setImageDrawable(
                this@IpcLoadStateView.failedDrawable
                    ?: context.getDrawable(R.drawable.ipc_load_state_no_network)
            )
        }
        resultText.run {
            visibility = VISIBLE
            text = this@IpcLoadStateView.failedText ?: ""
        }
        visibility = VISIBLE
    }

    /**
     * Hides everything, including this view, and stops any running animation.
     */
    override fun dismiss() {
        this.loadingView.run {
            visibility = GONE
            cancelAnimation()
        }
        resultImage.run {
            visibility = GONE
        }
        resultText.run {
            visibility = GONE
        }
        visibility = GONE
    }

    /**
     * Each call reloads the animation by name before playing it, so a changed loadingLottieName
     * takes effect on the next call.
     */
    override fun showLoading() {
        this.loadingView.run {
            visibility = VISIBLE
            // an empty name falls back to the default animation as well
            setAnimation(loadingLottieName.takeUnless { it.isNullOrEmpty() } ?: "loading.json")
            playAnimation()
        }
        resultImage.run {
            visibility = GONE
        }
        resultText.run {
            visibility = GONE
        }
        visibility = VISIBLE
    }


}
