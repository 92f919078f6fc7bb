/*
 * Builds int tables once, at class initialisation, indexed by enum ordinal. Each entry is a
 * 1-based case number for a switch statement over that enum. Ordinals given no entry stay 0 and so
 * fall to the switch's default branch.
 */
package app.brarevel.playback;

import app.brarevel.domain.model.DecoderMode;
import app.brarevel.domain.model.PlayerSurfaceMode;


/** Lookup tables mapping enum ordinals to switch case numbers. */
public abstract class PlayerModeMapping {
    public static final int[] $SwitchMap$codec$DecoderPriority;
    public static final int[] $SwitchMap$app$brarevel$domain$model$PlayerSurfaceMode;

    static {
        int[] priorityCases = new int[DecoderPriority.values().length];
        try {
            priorityCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DecoderPriority platformFirst = DecoderPriority.PLATFORM_FIRST;
            priorityCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] decoderModeCases = new int[DecoderMode.values().length];
        // Each assignment sits in its own try. A constant missing at runtime raises
        // NoSuchFieldError, which is swallowed and only leaves that slot at 0.
        try {
            decoderModeCases[DecoderMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            decoderModeCases[DecoderMode.HARDWARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            decoderModeCases[DecoderMode.SOFTWARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            decoderModeCases[DecoderMode.COMPATIBILITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$codec$DecoderPriority = decoderModeCases;
        // Example: TEXTURE_VIEW maps to 2 and AUTO to 3, whatever their declared ordinals are.
        int[] surfaceModeCases = new int[PlayerSurfaceMode.values().length];
        try {
            surfaceModeCases[PlayerSurfaceMode.SURFACE_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            surfaceModeCases[PlayerSurfaceMode.TEXTURE_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            surfaceModeCases[PlayerSurfaceMode.AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$PlayerSurfaceMode = surfaceModeCases;
    }
}
