package exoplayer.offline;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import loader.ParsingLoader;

public final class FilteringManifestParser<T extends ManifestFilter<T>>
        implements ParsingLoader.ManifestParser<T>{

    /**
     * The wildcard lets a parser of any subtype of T be wrapped.
     */
    public final ParsingLoader.ManifestParser<? extends T> parser;
    @Nullable
    public final List<StreamKey> streamKeys;

    /**
     * @param parser A parser for the manifest's raw representation.
     * @param streamKeys Keys for the streams to include, or null if all streams should be included.
     */
    public FilteringManifestParser(
            ParsingLoader.ManifestParser<? extends T> parser, @Nullable List<StreamKey> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        T manifest = parser.parse(uri, inputStream);
        // A null or empty key list keeps every stream, so the parsed manifest is returned
        // unchanged.
        return streamKeys == null || streamKeys.isEmpty()
                ? manifest
                : (T) manifest.filter(streamKeys);
    }
}
