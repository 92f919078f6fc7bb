/*
 * Holds one d_2 constant, built from the name CLIENT_TELEMETRY and 1L, and an array containing
 * only that constant.
 */
package app.telemetry;

import H6.d_2;

public abstract class Telemetry {
    public static final d_2 CLIENT_TELEMETRY;
    public static final d_2[] TELEMETRY_TYPES;

    static {
        CLIENT_TELEMETRY = new d_2("CLIENT_TELEMETRY", 1L);
        TELEMETRY_TYPES = new d_2[]{CLIENT_TELEMETRY};
    }
}
