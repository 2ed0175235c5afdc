package k6;

import android.graphics.Bitmap;

import j.o0_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class v_2 extends h_2 {
    public static final String g = "com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners";

    public static final byte[] h = g.getBytes(a6.f_2.b);

    public final float c;
    public final float d;
    public final float e;
    public final float f;

    public v_2(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.c = topLeft;
        this.d = topRight;
        this.e = bottomRight;
        this.f = bottomLeft;
    }

    @Override
    public void b(@o0_2 MessageDigest messageDigest) {
        messageDigest.update(h);

        // Four 4-byte floats fill the 16-byte buffer in field order, so different radii give
        // different cache keys.
        byte[] data = ByteBuffer.allocate(16)
                .putFloat(c)
                .putFloat(d)
                .putFloat(e)
                .putFloat(f)
                .array();
        messageDigest.update(data);
    }

    @Override
    public Bitmap c(@o0_2 d6.e_2 pool,
                    @o0_2 Bitmap toTransform,
                    int outWidth,
                    int outHeight) {
        return g0.p(pool, toTransform, c, d, e, f);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof v_2) {
            v_2 other = (v_2) o;
            // Exact float comparison. The digest, equals and hashCode must list the same four
            // radii, so a new radius has to go into all three.
            return c == other.c
                    && d == other.d
                    && e == other.e
                    && f == other.f;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = x6.n_2.p(-2013597734, x6.n_2.m(c));
        hash = x6.n_2.n(d, hash);
        hash = x6.n_2.n(e, hash);
        hash = x6.n_2.n(f, hash);
        return hash;
    }
}
