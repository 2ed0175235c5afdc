/*
 * Asks an ordered list of ImageHeaderParser instances for an image's orientation or type, and
 * takes the first answer that is not the "unknown" value. Each public entry point turns one source
 * (an InputStream, a ByteBuffer or a ParcelFileDescriptorRewinder) into a small callback: f_2 for
 * orientation, g_2 for type. It hands that callback to a shared loop, c or g, which calls it once
 * per parser in list order. The stream and descriptor callbacks restore their source after every
 * attempt, by reset to a mark or by rewinding the descriptor, so each parser starts from the same
 * first byte.
 */
package com.bumptech.glide.load;

import android.os.Build;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import d6.ArrayPool;

import j.RequiresApi;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.glide.bitmap.BufferedInputStreamWrapper;

/**
 * This class provided utility methods for parsing data with {@link ImageHeaderParser}s.
 */
public final class ImageHeaderParserUtils {
    // Read limit used when marking a stream before handing it to the parsers.
    public static final int a = 1024 * 1024 * 5;

    /**
     * Returns -1 for a null stream without asking any parser. A stream without mark support is
     * wrapped in BufferedInputStreamWrapper before the mark and reset below are used.
     */
    public static int b(
            @j.NonNull List<ImageHeaderParser> parsers, @j.Nullable final InputStream is, @j.NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        final InputStream markableStream;
        if (!is.markSupported()) {
            markableStream = new BufferedInputStreamWrapper(is, byteArrayPool);
        } else {
            markableStream = is;
        }
        // One mark here, with limit a (5,242,880 bytes), lets every parser attempt reset back to
        // this spot. Under the InputStream contract, reading past that limit may invalidate the
        // mark.
        markableStream.mark(a);

        return c(
                parsers,
                new f_2() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getOrientation(markableStream, byteArrayPool);
                        } finally {
                            // Reset runs in finally, so the next parser starts at the mark even
                            // when this one throws.
                            markableStream.reset();
                        }
                    }
                });
    }

    // Returns the first result other than -1, or -1 if no parser found an orientation.
    public static int c(
            @j.NonNull List<ImageHeaderParser> parsers, f_2 callback) throws IOException {
        // Example: if three parsers give -1, 6 and 3, the loop returns 6 after the second call and
        // never calls the third. An empty list returns -1 at once.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final int result = callback.a(parser);
            if (result != -1) {
                return result;
            }
        }

        return -1;
    }

    /**
     * Uses the same marking scheme as b, but looks up the image type. A null stream yields UNKNOWN
     * without asking any parser.
     */
    @j.NonNull
    public static ImageHeaderParser.ImageType e(
        @j.NonNull List<ImageHeaderParser> parsers, @j.Nullable final InputStream is, @j.NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        final InputStream markableStream;
        if (!is.markSupported()) {
            markableStream = new BufferedInputStreamWrapper(is, byteArrayPool);
        } else {
            markableStream = is;
        }
        markableStream.mark(a);

        return g(
            parsers,
            new g_2() {
                @Override
                public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getType(markableStream);
                    } finally {
                        markableStream.reset();
                    }
                }
            });
    }

    /**
     * Gives the same buffer object to every parser. This method neither rewinds nor copies it
     * between attempts.
     */
    @j.NonNull
    public static ImageHeaderParser.ImageType f(
        @j.NonNull List<ImageHeaderParser> parsers, @j.Nullable final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return g(
            parsers,
            new g_2() {
                @Override
                public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                    return parser.getType(buffer);
                }
            });
    }

    /**
     * Type counterpart of c. It returns UNKNOWN when every parser answers UNKNOWN or the list is
     * empty.
     */
    @j.NonNull
    public static ImageHeaderParser.ImageType g(
        @j.NonNull List<ImageHeaderParser> parsers, g_2 callback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final ImageHeaderParser.ImageType result = callback.a(parser);
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * For each parser, rewinds the descriptor and opens a fresh FileInputStream on it, wrapped in
     * BufferedInputStreamWrapper. It closes that stream and rewinds again afterwards, and c stops
     * at the first result other than -1.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public static int a(
        @j.NonNull List<ImageHeaderParser> parsers,
        @j.NonNull final ParcelFileDescriptorRewinder descriptorRewinder,
        @j.NonNull final ArrayPool byteArrayPool) throws IOException {
        return c(
            parsers,
            new f_2() {
                @Override
                public int a(final ImageHeaderParser parser) throws IOException {
                    InputStream is = null;
                    try {
                        is =
                                new BufferedInputStreamWrapper(
                                        new FileInputStream(descriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                        return parser.getOrientation(is, byteArrayPool);
                    } finally {
                        // The stream is null only when rewinding or opening threw, so close is
                        // skipped then. A close failure is swallowed and cannot replace the
                        // parser's result.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                // There's not much we can do here.
                            }
                        }
                        // Rewind in case we consumed too many bytes from the descriptor.
                        descriptorRewinder.rewindAndGet();
                    }
                }
            });
    }

    /**
     * Type counterpart of a, with the same rewind, open, close and rewind cycle for each parser.
     */
    @j.NonNull
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public static ImageHeaderParser.ImageType d(
        @j.NonNull List<ImageHeaderParser> parsers,
        @j.NonNull final ParcelFileDescriptorRewinder descriptorRewinder,
        @j.NonNull final ArrayPool byteArrayPool) throws IOException {
        return g(
            parsers,
            new g_2() {
                @Override
                public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                    InputStream is = null;
                    try {
                        is =
                                new BufferedInputStreamWrapper(
                                        new FileInputStream(descriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                        return parser.getType(is);
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                // There's not much we can do here.
                            }
                        }

                        // Rewind in case we consumed too many bytes from the descriptor.
                        descriptorRewinder.rewindAndGet();
                    }
                }
            });
    }

    /**
     * Callback that g uses to ask one parser for an image type. Each implementation above restores
     * its source before returning.
     */
    public interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Callback that c uses to ask one parser for an orientation, with -1 meaning none found.
     */
    public interface f_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }
}
