package com.selsarix.link.module.album.preview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.selsarix.link.R;

/**
 * The preview pager's picture page: loads a picture from a path and tells the pager whether the
 * picture itself can still pan horizontally.
 */
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String path) {
        Glide.with(getContext()).load(path).placeholder(R.drawable.album_photo_default_big).into(this);
    }

    public boolean canScrollImage(int dx) {
        return canScrollHorizontally(-dx);
    }
}
