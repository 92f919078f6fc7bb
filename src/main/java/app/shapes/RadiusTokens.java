/*
 * Holds one shared static value, built once at class load from a callback made with argument 29.
 */
package app.shapes;

import V.U_2;

import d0.e1_2;

public abstract class RadiusTokens {
    public static final e1_2 radii;

    static {
        U_2 callback = new U_2(29);
        radii = new e1_2(callback);
    }
}
