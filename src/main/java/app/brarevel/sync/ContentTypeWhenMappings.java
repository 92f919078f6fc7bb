/*
 * Builds, once at class load, a table from ContentType ordinal to a case number: LIVE 1, MOVIE 2,
 * SERIES 3, SERIES_EPISODE 4, and 0 for any other constant.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.ContentType;

// Maps ContentType ordinals to switch case indices.
public abstract class ContentTypeWhenMappings {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ContentType;

    static {
        int[] is = new int[ContentType.values().length];
        try {
            is[ContentType.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ContentType.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ContentType.SERIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ContentType.SERIES_EPISODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$ContentType = is;
    }
}
