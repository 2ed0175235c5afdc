/*
 * Shows at most one first-run overlay image on the home screen and records in SpUtils booleans
 * which overlays the user has finished. The companion's launch helpers check a flag before
 * starting the activity. Once the activity starts, scheduleGuide waits 500 ms, then picks the pull
 * guide if its flag is unset, otherwise the cool control guide, and the ImageView's tag tracks the
 * current step. A click either moves to the next step or saves the flag and finishes, so a guide
 * keeps returning until its last step is tapped.
 */
package com.selsarix.link.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.delegates.SpUtils
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R

class HomeGuideActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_guide)

        scheduleGuide()
    }

    /**
     * The pull guide has priority: if both flags are false, the pull guide shows first, even when
     * the activity was started by launchIfCoolControlGuideUnseen. The choice is made only after
     * the 500 ms delay, inside the posted callback.
     */
    fun scheduleGuide() {
        findViewById<ImageView>(R.id.ivHomeGuide).postDelayed({
            val ivGuide = findViewById<ImageView>(R.id.ivHomeGuide)
            if (!isPullGuideShown(this)) {
                ivGuide.tag = "HomeGuide1"
                ivGuide.setImageResource(R.drawable.home_guide_1)
                ivGuide.setBackgroundColor(Color.parseColor("#7E7B7F"))
                ivGuide.visibility = View.VISIBLE
            } else if (!isCoolControlGuideShown(this)) {
                ivGuide.tag = "HomeCoolControlGuide"
                ivGuide.setImageResource(R.drawable.home_cool_control_guide)
                ivGuide.setBackgroundColor(Color.parseColor("#4C494D"))
                ivGuide.visibility = View.VISIBLE
            } else {
                Log.e(TAG, "Error occur: no guide view need show")
                finish()
            }
            // The tag is the only record of the current step. Going from HomeGuide1 to HomeGuide2
            // writes no flag, so leaving after one tap shows the pull guide from its first image
            // next time. Only the last tap of each guide saves that guide's flag.
            ivGuide.setOnClickListener {
                if (ivGuide.tag == "HomeGuide1") {
                    ivGuide.tag = "HomeGuide2"
                    ivGuide.setImageResource(R.drawable.home_guide_2)
                } else if (ivGuide.tag == "HomeGuide2") {
                    setAlreadyShowHomePullGuide(this)
                    ivGuide.visibility = View.GONE
                    finish()
                } else if (ivGuide.tag == "HomeCoolControlGuide") {
                    setAlreadyShowHomeCollControlGuide(this)
                    ivGuide.visibility = View.GONE
                    finish()
                } else {
                    Log.d(TAG, "No this tag " + ivGuide.tag)
                }
            }
        }, 500)
    }

    companion object GuideHelper {
        const val TAG: String = "HomeGuideActivity"

        /**
         * Starts the activity only when the cool control flag is false, but the activity itself
         * still decides which guide to show.
         */
        fun launchIfCoolControlGuideUnseen(ctx: Context) {
            if (isCoolControlGuideShown(ctx)) {
                Log.d(TAG, "Not need show home guide,do nothing")
                return
            }
            ctx.startActivity(Intent(ctx, HomeGuideActivity::class.java))
        }

        /**
         * Checks only the pull flag; if that is false, the activity will show the pull guide.
         */
        fun launchIfPullGuideUnseen(ctx: Context) {
            if (isPullGuideShown(ctx)) {
                Log.d(TAG, "Not need show home guide,do nothing")
                return
            }
            ctx.startActivity(Intent(ctx, HomeGuideActivity::class.java))
        }

        /**
         * Both flags default to false, so a missing key counts as not shown.
         */
        fun isPullGuideShown(ctx: Context): Boolean {
            val pullGuideShown =
                SpUtils.getBoolean(ctx, PULL_GUIDE_KEY, false)
            Log.d(TAG, "hasShowHomePullGuide: $pullGuideShown")
            return pullGuideShown
        }

        fun isCoolControlGuideShown(ctx: Context): Boolean {
            val isCoolControlGuideShown =
                SpUtils.getBoolean(ctx, COOL_CONTROL_GUIDE_KEY, false)
            Log.d(TAG, "hasShowHomeCoolControlGuide: $isCoolControlGuideShown")
            return isCoolControlGuideShown
        }

        /**
         * Written only from the HomeGuide2 click, so the pull guide counts as seen only after both
         * of its images.
         */
        fun setAlreadyShowHomePullGuide(ctx: Context) {
            SpUtils.putBoolean(ctx, PULL_GUIDE_KEY, true)
            Log.d(TAG, "setAlreadyShowHomePullGuide")
        }

        fun setAlreadyShowHomeCollControlGuide(ctx: Context) {
            SpUtils.putBoolean(ctx, COOL_CONTROL_GUIDE_KEY, true)
            Log.d(TAG, "setAlreadyShowHomeCollControlGuide")
        }

        const val PULL_GUIDE_KEY = "key_has_show_home_pull_guide"
        const val COOL_CONTROL_GUIDE_KEY = "key_has_show_home_cool_control_guide"
    }
}
