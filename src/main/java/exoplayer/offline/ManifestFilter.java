package exoplayer.offline;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * FilteringManifestParser bounds T by ManifestFilter<T>, so filter returns the manifest's own
 * type.
 */
public interface ManifestFilter <T>{
    /**
     * Returns a manifest filtered according to {@code streamKeys}.
     *
     * @param streamKeys List of {@link StreamKey}s.
     * @return The filtered manifest.
     */
     T filter(List<StreamKey> streamKeys);
}
