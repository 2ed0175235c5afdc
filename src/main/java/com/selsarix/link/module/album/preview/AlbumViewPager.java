/*
 * ViewPager for the album preview that lets a zoomed PhotoView keep a horizontal drag for itself.
 * When the image can still pan in the drag direction, the pager does not turn the page.
 */
package com.selsarix.link.module.album.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selsarix.link.module.album.preview.view.PhotoView;

public class AlbumViewPager extends ViewPager {

    public AlbumViewPager(Context context) {
        super(context);
    }

    public AlbumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning true tells ViewPager that the child consumes this horizontal scroll, so the
        // image pans until it reaches its edge. Only then does a swipe change the page.
        if (v instanceof PhotoView) {
            return ((PhotoView) v).canScrollImage(dx) || super.canScroll(v, checkV, dx, x, y);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

}
