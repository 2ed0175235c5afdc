package k6;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Glide;

import j.o0_2;
import j.q0_2;

public final class z_2 implements c6.v_2<BitmapDrawable>, c6.r_2 {
    public final Resources a;
    public final c6.v_2<Bitmap> b;

    /**
     * A null bitmap resource gives null rather than a wrapper, so a missing bitmap stays a missing
     * drawable.
     */
    @q0_2
    public static c6.v_2<BitmapDrawable> c(
            @o0_2 Resources resources, @q0_2 c6.v_2<Bitmap> bitmapResource) {
        if (bitmapResource == null) {
            return null;
        }

        return new z_2(resources, bitmapResource);
    }

    public z_2(@o0_2 Resources resources, @o0_2 c6.v_2<Bitmap> bitmapResource) {
        this.a = x6.l_2.d(resources);
        this.b = x6.l_2.d(bitmapResource);
    }

    @Deprecated
    public static z_2 d(
            Context context, Bitmap bitmap) {
        // The cast holds because c returns either a new z_2 or null.
        return (z_2)
                c(context.getResources(), g_2.c(bitmap, Glide.e(context).h()));
    }

    @Deprecated
    public static z_2 e(Resources resources, d6.e_2 bitmapPool,
                        Bitmap bitmap) {
        return (z_2) c(resources, g_2.c(bitmap, bitmapPool));
    }

    @o0_2
    @Override
    public Class<BitmapDrawable> a() {
        return BitmapDrawable.class;
    }

    @o0_2
    @Override
    public BitmapDrawable get() {
        // Each call builds a new BitmapDrawable around the same Bitmap. Size and recycling are
        // delegated to the wrapped bitmap resource.
        return new BitmapDrawable(a, b.get());
    }

    @Override
    public int getSize() {
        return b.getSize();
    }

    @Override
    public void recycle() {
        b.recycle();
    }

    @Override
    public void initialize() {
        // Initialization is forwarded only when the wrapped resource supports it.
        if (b instanceof c6.r_2) {
            ((c6.r_2) b).initialize();
        }
    }
}
