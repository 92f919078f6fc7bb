/*
 * Builds once, at class load, a table indexed by StalkerAuthMode ordinal that gives AUTO,
 * MAC_ONLY, MAC_PLUS_CREDENTIALS and CREDENTIALS_ONLY the numbers 1 to 4 in that order.
 */
package app.brarevel.data.remote.stalker;

import app.brarevel.domain.model.StalkerAuthMode;

public abstract class StalkerAuthModeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] authModes = new int[StalkerAuthMode.values().length];
        // A constant absent from the enum at run time throws NoSuchFieldError here; the catch
        // leaves its slot 0 so class loading still succeeds.
        try {
            authModes[StalkerAuthMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            authModes[StalkerAuthMode.MAC_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            authModes[StalkerAuthMode.MAC_PLUS_CREDENTIALS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            authModes[StalkerAuthMode.CREDENTIALS_ONLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = authModes;
    }
}
