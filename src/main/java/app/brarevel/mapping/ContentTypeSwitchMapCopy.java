/*
 * Builds a table identical to ContentTypeSwitchMap's, mapping each of the four listed ContentType
 * constants to 1 through 4 by ordinal.
 */
package app.brarevel.mapping;

import app.brarevel.domain.model.ContentType;

public abstract class ContentTypeSwitchMapCopy {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ContentType;

    // Maps each content type's ordinal to its switch case
    static {
        // Any constant not assigned below, or absent at run time, reads 0 here.
        int[] ordinals = new int[ContentType.values().length];
        // Each guard stands alone, so one missing constant does not stop the later entries.
        try {
            ordinals[ContentType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentType.SERIES_EPISODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentType.LIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$ContentType = ordinals;
    }
}
