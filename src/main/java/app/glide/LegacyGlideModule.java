package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import androidx.annotation.NonNull;

/**
 * Deprecated contract; GlideAppModule implements it with an empty body.
 */
@Deprecated
public interface LegacyGlideModule {
    /**
     * @param context A application context.
     * @param builder The builder that will be used to create Glide.
     */
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
