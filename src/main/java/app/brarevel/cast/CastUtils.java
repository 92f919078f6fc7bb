/*
 * An abstract holder for a logger that the cast package shares through a public static field.
 */
package app.brarevel.cast;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public abstract class CastUtils {
    public static final I6.d_2 logger = new I6.d_2();

    static {
        Charset charset = StandardCharsets.UTF_8;
        Pattern pattern = LanguageOption.pattern;
    }
}
