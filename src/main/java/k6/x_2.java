package k6;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import j.q0_2;
import j.w0_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Image source for header probing through c() and d() and decoding through a(). b() is called once
 * decoding no longer needs the source.
 */
public interface x_2 {
    @q0_2
    Bitmap a(BitmapFactory.Options options) throws IOException;

    int c() throws IOException;

    ImageHeaderParser.ImageType d() throws IOException;

    void b();

    /**
     * API 21 and up only. The header parsers and BitmapFactory both reach the descriptor through
     * the one rewinder, not the raw ParcelFileDescriptor.
     */
    @w0_2(21)
    final class b_2 implements x_2 {
        public final d6.b_2 a;
        public final List<ImageHeaderParser> b;
        public final ParcelFileDescriptorRewinder c;

        public b_2(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> parsers,
                   d6.b_2 arrayPool) {
            this.a = x6.l_2.d(arrayPool);
            this.b = x6.l_2.d(parsers);
            this.c = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        @q0_2
        public Bitmap a(BitmapFactory.Options options) throws IOException {
            // The descriptor is fetched from the rewinder on every call.
            return BitmapFactory.decodeFileDescriptor(c.a().getFileDescriptor(),
                    null, options);
        }

        /**
         * The descriptor variant has no per-decode cleanup.
         */
        @Override
        public void b() {
            // Do nothing.
        }

        @Override
        public int c() throws IOException {
            return com.bumptech.glide.load.a_2.a(b, c,
                    a);
        }

        @Override
        public ImageHeaderParser.ImageType d() throws IOException {
            return com.bumptech.glide.load.a_2.d(b, c, a);
        }
    }

    /**
     * Stream variant: the stream is wrapped once, and the wrapper's a() is what both the header
     * parsers and BitmapFactory read from.
     */
    final class a_2 implements x_2 {
        public final d6.b_2 b;
        public final List<ImageHeaderParser> c;
        public final com.bumptech.glide.load.data.k_2 a;

        public a_2(InputStream is, List<ImageHeaderParser> parsers, d6.b_2 arrayPool) {
            this.b = x6.l_2.d(arrayPool);
            this.c = x6.l_2.d(parsers);
            // The same array pool is handed to the wrapper and kept for the header parsers.
            this.a = new com.bumptech.glide.load.data.k_2(is, arrayPool);
        }

        @Override
        public int c() throws IOException {
            return com.bumptech.glide.load.a_2.b(c, a.a(),
                    b);
        }

        @q0_2
        @Override
        public Bitmap a(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeStream(a.a(), null, options);
        }

        @Override
        public void b() {
            a.c();
        }

        @Override
        public ImageHeaderParser.ImageType d() throws IOException {
            return com.bumptech.glide.load.a_2.e(c, a.a(),
                    b);
        }
    }
}
