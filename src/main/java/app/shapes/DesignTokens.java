/*
 * Holds one shared static value, built once at class load.
 */
package app.shapes;

import u.x_2;
import u.z0_2;

public abstract class DesignTokens {
    public static final z0_2 tokens;

    static {
        tokens = u.d_2.p(160, 2, x_2.b);
    }
}
