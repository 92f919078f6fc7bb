/*
 * Coil Extras keys, each carrying the default it yields when a request does not set it;
 * bitmapConfig reads the value stored under the transformation key.
 */
package defaults;

import android.graphics.Bitmap;

import coil3.Extras;
import coil3.ExtrasKt;
import coil3.request.Options;
import coil3.transition.Transition;
import coil3.util.Utils_androidKt;

public abstract class ImageDefaults {
    public static final Extras.Key decoderFactory = new Extras.Key(Transition.Factory.NONE);
    /**
     * This key's default is Coil's default bitmap config, which bitmapConfig casts to
     * Bitmap.Config.
     */
    public static final Extras.Key transformation = new Extras.Key(Utils_androidKt.getDEFAULT_BITMAP_CONFIG());
    public static final Extras.Key emptyFlow = new Extras.Key(null);
    public static final Extras.Key trueFlow = new Extras.Key(true);
    public static final Extras.Key nullFlow = new Extras.Key(null);
    public static final Extras.Key enabledFlow = new Extras.Key(true);
    public static final Extras.Key disabledFlow = new Extras.Key(false);

    public static final Bitmap.Config bitmapConfig(Options options) {
        return (Bitmap.Config) ExtrasKt.getExtra(options, transformation);
    }
}
