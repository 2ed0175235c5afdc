/*
 * Abstracts an image source so the same calls can decode the bitmap (a), read its EXIF orientation
 * (c), detect its type (d) and finish header reading (b). b_2 reads from a ParcelFileDescriptor
 * and a_2 from an InputStream. Both rewind their source to the start before each read, so the
 * three read methods can be called repeatedly and in any order. Each implementation holds an
 * ArrayPool and the ordered list of header parsers that the type and orientation lookups use.
 */
package k6;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface x_2 {
    @Nullable
    Bitmap a(BitmapFactory.Options options) throws IOException;

    int c() throws IOException;

    ImageHeaderParser.ImageType d() throws IOException;

    void b();

    @RequiresApi(21)
    final class b_2 implements x_2 {
        public final ArrayPool a;
        public final List<ImageHeaderParser> b;
        public final ParcelFileDescriptorRewinder c;

        public b_2(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> parsers,
                   ArrayPool arrayPool) {
            // Preconditions.checkNotNull throws NullPointerException for a null pool or parser
            // list.
            this.a = Preconditions.checkNotNull(arrayPool);
            this.b = Preconditions.checkNotNull(parsers);
            this.c = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        @Nullable
        public Bitmap a(BitmapFactory.Options options) throws IOException {
            // The rewinder seeks the descriptor back to offset zero before BitmapFactory decodes
            // from it.
            return BitmapFactory.decodeFileDescriptor(c.rewindAndGet().getFileDescriptor(),
                    null, options);
        }

        /**
         * There is nothing to adjust here, because the descriptor is reseeked on each read instead
         * of being buffered.
         */
        @Override
        public void b() {
            // Do nothing.
        }

        @Override
        public int c() throws IOException {
            return ImageHeaderParserUtils.getOrientation(b, c,
                    a);
        }

        @Override
        public ImageHeaderParser.ImageType d() throws IOException {
            return ImageHeaderParserUtils.getType(b, c, a);
        }
    }

    final class a_2 implements x_2 {
        public final ArrayPool b;
        public final List<ImageHeaderParser> c;
        public final InputStreamRewinder a;

        public a_2(InputStream is, List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
            this.b = Preconditions.checkNotNull(arrayPool);
            this.c = Preconditions.checkNotNull(parsers);
            // The rewinder wraps the stream in a buffered stream that draws its buffers from
            // arrayPool and marks it, so later reads can reset to the start.
            this.a = new InputStreamRewinder(is, arrayPool);
        }

        @Override
        public int c() throws IOException {
            return ImageHeaderParserUtils.getOrientation(c, a.rewindAndGet(),
                    b);
        }

        @Nullable
        @Override
        public Bitmap a(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeStream(a.rewindAndGet(), null, options);
        }

        @Override
        public void b() {
            // Delegates to the rewinder's fixMarkLimits, which adjusts the mark limit of the
            // buffered stream.
            a.fixMarkLimits();
        }

        @Override
        public ImageHeaderParser.ImageType d() throws IOException {
            return ImageHeaderParserUtils.getType(c, a.rewindAndGet(),
                    b);
        }
    }
}
