/*
 * Shows a paged guide with indicator views and a start button that appears only on the third page.
 * initView binds the views, attaches the adapter and swaps in a linear 400 ms scroller;
 * setupListeners then wires the button and the page listener, so the two must run in that order.
 * Pressing start stores true under the guideShown key, opens HomeActivity and finishes this
 * screen.
 */
package com.selsarix.link.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.apps.adapter.GuideBannerAdapter
import app.common.DurationScroller
import app.delegates.SpUtils
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.commonlib.views.CustomViewPager
import com.selsarix.link.R

/**
 * Guide pages with a start button that opens the home screen.
 */
class GuideActivity : BaseActivity() {

    var viewPager: CustomViewPager? = null
    var startButton: TextView? = null
    var pagerAdapter: GuideBannerAdapter? = null
    /**
     * Sized 4 only until initView replaces it with the three indicator views; onPageSelected walks
     * whichever array is current.
     */
    private var indicators : Array<TextView?> = arrayOfNulls(4)

    companion object {
        var guideShown = "guide_show"

        fun start(context: Context) {
            val intent = Intent(context, GuideActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_guide)

        initView()
        setupListeners()
    }


    fun setupListeners() {
        startButton?.setOnClickListener {
            SpUtils.put(this, guideShown, true)
            HomeActivity.start(this)
            finish()
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                Log.d(guideShown, "-----position:$position")
                // Only index 2, the third page, shows the start button; every other page hides it
                // with GONE so it takes no layout space.
                startButton?.visibility = if(position == 2) View.VISIBLE else View.GONE
                // Exactly one indicator gets the selected background: for position 1, index 1 is
                // selected and indices 0 and 2 get the plain drawable.
                for(i in indicators.indices ){
                    if(i == position){
                        indicators[i]?.setBackgroundResource(R.drawable.guide_indicator_selected)
                    }else{
                        indicators[i]?.setBackgroundResource(R.drawable.guide_indicator)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    fun initView(){
        startButton = findViewById(R.id.tv_start)
        viewPager = findViewById(R.id.view_pager_new)
        indicators = arrayOf(
            findViewById(R.id.id_guide_icon_1),
            findViewById(R.id.id_guide_icon_2),
            findViewById(R.id.id_guide_icon_3),
        )
        pagerAdapter = GuideBannerAdapter(this)
        viewPager?.adapter = pagerAdapter
        viewPager?.setScroll(true);
        // Replace the pager's scroller to control the page switch duration
        try {
            // Reflection on ViewPager's private scroller field; if the field is missing or
            // inaccessible, the catch leaves the default scroller and its duration in place.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val scroller = DurationScroller(
                viewPager?.context,
                LinearInterpolator()
            )
            mScroller[viewPager] = scroller
            // Setting the duration after the assignment still takes effect because the pager holds
            // this same scroller object.
            scroller.setDuration(400)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Back presses are ignored, so the start button is the only way forward from this screen.
     */
    override fun onBackPressed() {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}
