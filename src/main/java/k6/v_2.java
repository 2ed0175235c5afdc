/*
 * Glide bitmap transformation that rounds each corner with its own radius through
 * TransformationUtils.roundedCorners. The four radii feed the disk cache key, equals and hashCode.
 * Instances with equal radii therefore share cached results, and any differing radius gives
 * separate ones.
 */
package k6;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class v_2 extends BitmapTransformation {
    public static final String g = "com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners";

    public static final byte[] h = g.getBytes(Key.CHARSET);

    public final float c;
    public final float d;
    public final float e;
    public final float f;

    /**
     * The arguments go clockwise from the top left into c, d, e and f.
     */
    public v_2(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.c = topLeft;
        this.d = topRight;
        this.e = bottomRight;
        this.f = bottomLeft;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(h);

        // The 16 bytes hold the four 4-byte floats in field order, and they are appended after the
        // ID bytes.
        byte[] data = ByteBuffer.allocate(16)
                .putFloat(c)
                .putFloat(d)
                .putFloat(e)
                .putFloat(f)
                .array();
        messageDigest.update(data);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool,
                    @NonNull Bitmap toTransform,
                    int outWidth,
                    int outHeight) {
        // outWidth and outHeight are not used here.
        return TransformationUtils.roundedCorners(pool, toTransform, c, d, e, f);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof v_2) {
            v_2 other = (v_2) o;
            return c == other.c
                    && d == other.d
                    && e == other.e
                    && f == other.f;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Chains Util.hashCode over the radii in field order, starting from a fixed seed, which
        // keeps it consistent with equals.
        int hash = Util.hashCode(-2013597734, Util.hashCode(c));
        hash = Util.hashCode(d, hash);
        hash = Util.hashCode(e, hash);
        hash = Util.hashCode(f, hash);
        return hash;
    }
}
