package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import androidx.annotation.NonNull;

/**
 * Deprecated; BaseGlideModule gives an empty implementation, so subclasses need not implement it.
 */
@Deprecated
public interface ComponentRegistrar {
    /**
     * @param context  A application context.
     * @param glide    The {@link Glide} object.
     * @param registry A {@link Registry} to register components with.
     */
    void registerComponents(
            @NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry);
}
