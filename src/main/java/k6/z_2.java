/*
 * Adapts a Bitmap resource into a BitmapDrawable resource for Glide. The wrapped resource keeps
 * ownership of the bitmap: size, recycle and initialize all pass through to it. get builds a new
 * BitmapDrawable around the same bitmap on every call.
 */
package k6;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class z_2 implements Resource<BitmapDrawable>, Initializable {
    public final Resources a;
    public final Resource<Bitmap> b;

    /**
     * Returns null for a null bitmap resource, so a failed decode result can be passed straight
     * through.
     */
    @Nullable
    public static Resource<BitmapDrawable> c(
            @NonNull Resources resources, @Nullable Resource<Bitmap> bitmapResource) {
        if (bitmapResource == null) {
            return null;
        }

        return new z_2(resources, bitmapResource);
    }

    public z_2(@NonNull Resources resources, @NonNull Resource<Bitmap> bitmapResource) {
        this.a = Preconditions.checkNotNull(resources);
        this.b = Preconditions.checkNotNull(bitmapResource);
    }

    /**
     * BitmapResource.obtain returns null for a null bitmap, so this factory then returns null too;
     * the cast succeeds on null.
     */
    @Deprecated
    public static z_2 d(
            Context context, Bitmap bitmap) {
        return (z_2)
                c(context.getResources(), BitmapResource.obtain(bitmap, Glide.get(context).getBitmapPool()));
    }

    @Deprecated
    public static z_2 e(Resources resources, BitmapPool bitmapPool,
                        Bitmap bitmap) {
        return (z_2) c(resources, BitmapResource.obtain(bitmap, bitmapPool));
    }

    @NonNull
    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @NonNull
    @Override
    public BitmapDrawable get() {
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
        // Only wrapped resources that implement Initializable receive the call; others are left
        // untouched.
        if (b instanceof Initializable) {
            ((Initializable) b).initialize();
        }
    }
}
