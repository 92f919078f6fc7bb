package defaults;

import android.graphics.Bitmap;

public abstract class ImageDefaults {
    public static final O5.i decoderFactory = new O5.i(e6.f_2.a);
    public static final O5.i transformation = new O5.i(f6.m_2.b);
    public static final O5.i emptyFlow = new O5.i(null);
    public static final O5.i trueFlow = new O5.i(true);
    public static final O5.i nullFlow = new O5.i(null);
    public static final O5.i enabledFlow = new O5.i(true);
    public static final O5.i disabledFlow = new O5.i(false);

    /**
     * Reads the bitmap config from the options, falling back to the transformation default.
     */
    public static final Bitmap.Config bitmapConfig(ImageOptions options) {
        return (Bitmap.Config) O5.o_2.e(options, transformation);
    }
}
