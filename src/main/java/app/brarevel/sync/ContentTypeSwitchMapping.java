/*
 * Fills the table once, when the class loads: MOVIE gets 1, SERIES 2, SERIES_EPISODE 3 and LIVE 4,
 * and any other constant keeps 0.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.ContentType;

// Maps ContentType ordinals to switch case numbers.
public abstract class ContentTypeSwitchMapping {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ContentType;

    static {
        int[] iArr = new int[ContentType.values().length];
        // Each assignment has its own try, so a constant that is absent at run time raises
        // NoSuchFieldError, leaves its slot at 0 and does not stop the others.
        try {
            iArr[ContentType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ContentType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ContentType.SERIES_EPISODE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[ContentType.LIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$app$brarevel$domain$model$ContentType = iArr;
    }
}
