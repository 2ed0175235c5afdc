package app.delegates;

import android.graphics.Bitmap;

/** The image captcha last loaded, shared by the login screen and the captcha dialog. */
public final class CaptchaImageCache {
    private static final CaptchaImageCache INSTANCE = new CaptchaImageCache();
    private Bitmap bitmap;

    public static CaptchaImageCache getInstance() {
        return INSTANCE;
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized void setBitmap(Bitmap value) {
        bitmap = value;
    }

    public synchronized void clear() {
        bitmap = null;
    }
}
