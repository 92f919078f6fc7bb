/*
 * Holds one shared static value, built once at class load from a callback made with argument 28.
 */
package app.shapes;

import V.U_2;

import d0.e1_2;

public abstract class SizeTokens {
    public static final e1_2 sizes;

    static {
        U_2 callback = new U_2(28);
        sizes = new e1_2(callback);
    }
}
