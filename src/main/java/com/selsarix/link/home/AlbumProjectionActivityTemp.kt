/*
 * Activity that slides up from the bottom, shows a MediaTabFragment in its container, and slides
 * back down when it finishes. Its close button simply calls finish.
 */
package com.selsarix.link.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.album.MediaTabFragment
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R

class AlbumProjectionActivityTemp : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AlbumProjectionActivityTemp::class.java))
        }
    }

    /**
     * The slide-out runs after super.finish, so any call to finish gets the same exit animation,
     * not only the close button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fake, R.anim.push_bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.push_bottom_in, R.anim.fake)
        setContentView(R.layout.activity_album_projection_temp)
        val mMediaType = MediaTabFragment()

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and adding it again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, mMediaType).commit()

        val btnClose = findViewById<ImageView>(R.id.btn_close)
        btnClose.setOnClickListener { this.onCloseClick(it) }
    }

    private fun onCloseClick(view: View?) {
        finish()
    }
}
