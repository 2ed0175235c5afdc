// Stand-in for the Tuya image view that shows encrypted alarm pictures (vendor SDK, served by no registry): called members only.
package com.tuya.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Holds the picture address and key it is given; no image is fetched or decrypted here. */
public class DecryptImageView extends ImageView {

    public DecryptImageView(Context context) {
        super(context);
    }

    public DecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A picture that is not encrypted. */
    public void setImageURI(String uri) {
        setContentDescription(uri);
        setTag(null);
    }

    public void setImageURI(String uri, byte[] key) {
        setContentDescription(uri);
        setTag(key);
    }
}
