/*
 * Maps each ContentType ordinal to a small case number for switch statements: MOVIE 1, SERIES 2,
 * LIVE 3, SERIES_EPISODE 4.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ContentType;

public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ContentType;

    static {
        int[] iArr = new int[ContentType.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed and its slot
        // stays 0. A switch on that constant then takes its default branch.
        try {
            iArr[ContentType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ContentType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ContentType.LIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[ContentType.SERIES_EPISODE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$app$brarevel$domain$model$ContentType = iArr;
    }
}
