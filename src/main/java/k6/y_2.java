/*
 * Decodes a stream into a Bitmap in three steps. It first reads the whole stream into a
 * ByteBuffer, then wraps that buffer as an ImageDecoder source. It finally hands the source, the
 * target size and the options to BitmapImageDecoderResourceDecoder.
 */
package k6;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes {@link android.graphics.Bitmap Bitmaps} from {@link java.io.InputStream InputStreams} on
 * Android P and above.
 *
 * <p>This class should only be instantiated and used on Android P and above.
 */
@RequiresApi(api = 28)
public final class y_2 implements ResourceDecoder<InputStream, Bitmap> {
    /**
     * One delegate instance serves every decode call.
     */
    public final BitmapImageDecoderResourceDecoder a = new BitmapImageDecoderResourceDecoder();

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source,
                            int width,
                            int height,
                            @NonNull Options options)
            throws IOException {
        // The stream is read to its end here, so memory use grows with the encoded size of the
        // image.
        ImageDecoder.Source imageSource = ImageDecoder.createSource(ByteBufferUtil.fromStream(source));
        return a.decode(imageSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options)
            throws IOException {
        // Accepts every stream without inspecting it, so unsupported data fails only inside
        // decode.
        return true;
    }
}
