/*
 * Abstract Glide module that leaves builder options unchanged and reports manifest parsing as
 * enabled; subclasses override either hook to change this.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import androidx.annotation.NonNull;

public abstract class GlideAppModule extends BaseGlideModule implements LegacyGlideModule {
    public boolean isManifestParsingEnabled() {
        return true;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Do nothing.
    }
}
