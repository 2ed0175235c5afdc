package k6;

import android.graphics.Bitmap;

import j.o0_2;

import java.security.MessageDigest;

public class u_2 extends h_2 {
    public static final String c = "com.bumptech.glide.load.resource.bitmap.FitCenter";
    public static final byte[] d = c.getBytes(a6.f_2.b);

    @Override
    public Bitmap c(@o0_2 d6.e_2 pool, @o0_2 Bitmap toTransform, int outWidth,
                    int outHeight) {
        return g0.f(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void b(@o0_2 MessageDigest messageDigest) {
        // The digest gets only the fixed id bytes, since this transformation has no parameters to
        // vary the cache key.
        messageDigest.update(d);
    }

    @Override
    public boolean equals(Object object) {
        // All instances behave the same, so equality is by type alone and hashCode is one
        // constant.
        return object instanceof u_2;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }
}
