/*
 * Maps ContentType ordinals to fixed case numbers, filled once at class load: MOVIE 1, SERIES 2,
 * SERIES_EPISODE 3, LIVE 4, and any other constant 0.
 */
package app.brarevel.dashboard;

import app.brarevel.domain.model.ContentType;

// Ordinal lookup table for switches over ContentType.
public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ContentType;

    static {
        final int[] array = new int[ContentType.values().length];
        try {
            // A constant missing at run time raises NoSuchFieldError, which is caught so its slot
            // stays 0.
            array[ContentType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            array[ContentType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            array[ContentType.SERIES_EPISODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            array[ContentType.LIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$ContentType = array;
    }
}
