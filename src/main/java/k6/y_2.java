package k6;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import j.o0_2;
import j.q0_2;
import j.w0_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes {@link android.graphics.Bitmap Bitmaps} from {@link java.io.InputStream InputStreams} on
 * Android P and above.
 *
 * <p>This class should only be instantiated and used on Android P and above.
 */
@w0_2(api = 28)
public final class y_2 implements a6.k_2<InputStream, Bitmap> {
    /**
     * One f_2 is shared by every decode through this decoder.
     */
    public final f_2 a = new f_2();

    @q0_2
    @Override
    public c6.v_2<Bitmap> a(@o0_2 InputStream source,
                            int width,
                            int height,
                            @o0_2 a6.i_2 options)
            throws IOException {
        ImageDecoder.Source imageSource = ImageDecoder.createSource(x6.a_2.b(source));
        return a.a(imageSource, width, height, options);
    }

    @Override
    public boolean b(@o0_2 InputStream source, @o0_2 a6.i_2 options)
            throws IOException {
        // Accepts every stream without reading it, so whether it decodes is only known once a()
        // runs.
        return true;
    }
}
