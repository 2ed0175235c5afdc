/*
 * Abstract base with an empty registerComponents, so subclasses override it only when they
 * register their own Glide components.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import androidx.annotation.NonNull;

public abstract class BaseGlideModule implements ComponentRegistrar {
    @Override
    public void registerComponents(
            @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Do nothing.
    }
}
