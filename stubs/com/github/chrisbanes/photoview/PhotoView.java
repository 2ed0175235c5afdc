// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no reachable registry serves:
// an ImageView the album preview loads pictures into. Zoom gestures are not rebuilt.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
