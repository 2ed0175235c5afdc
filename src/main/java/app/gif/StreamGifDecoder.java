package app.gif;

import androidx.annotation.NonNull;
import app.engine.Resource;
import app.load.Options;
import app.load.ResourceDecoder;
import app.recycle.ArrayPool;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Adapts the ByteBuffer GIF decoder to streams by buffering the whole stream first. It handles
 * only GIF headers, and only when animation is enabled.
 */
public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public static final String TAG = "StreamGifDecoder";
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool bitmapPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool bitmapPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
    }

    /**
     * Reads the whole stream into memory; returns null if reading fails.
     */
    public static byte[] readStream(InputStream inputStream) {
        // Reads until read returns -1. A read may fill less than the 16 KiB buffer, so only the
        // written count is copied. The stream is not closed here.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
            return null;
        }
        return outputStream.toByteArray();
    }

    @Override
    public boolean handles(@NonNull InputStream inputStream, @NonNull Options options) throws IOException {
        // The option is checked first, so with animation disabled the header is never read.
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, inputStream, this.bitmapPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream inputStream, int width, int height, @NonNull Options options) throws IOException {
        byte[] bytes = readStream(inputStream);
        // A read failure ends in a null result, not an exception.
        if (bytes == null) {
            return null;
        }
        return this.gifDecoder.decode(ByteBuffer.wrap(bytes), width, height, options);
    }
}
