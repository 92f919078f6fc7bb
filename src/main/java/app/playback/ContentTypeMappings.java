/*
 * Builds a table from each ContentType ordinal to a fixed case number for switch statements: LIVE
 * is 1, MOVIE 2, SERIES 3 and SERIES_EPISODE 4.
 */
package app.playback;

import app.brarevel.domain.model.ContentType;

public abstract class ContentTypeMappings {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ContentType;

    static {
        // Sized from values(), so every ordinal indexes safely. A constant absent at runtime is
        // skipped through NoSuchFieldError and keeps the default 0.
        int[] mapping = new int[ContentType.values().length];
        try {
            mapping[ContentType.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.SERIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentType.SERIES_EPISODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$ContentType = mapping;
    }
}
