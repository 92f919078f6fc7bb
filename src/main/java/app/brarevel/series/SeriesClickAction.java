package app.brarevel.series;

import app.brarevel.domain.model.Series;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click on a series card: runs onFavorite when the card is marked (isFavorite), otherwise onOpen,
 * always with the same series; the variant only tells the call sites apart (the series side of
 * home/MovieClickAction).
 */
public final class SeriesClickAction implements Function0 {
    public final int variant;
    public final boolean isFavorite;
    public final Function1 onFavorite;
    public final Series series;
    public final Function1 onOpen;

    public SeriesClickAction(boolean isFavorite, Function1 onFavorite, Series series, Function1 onOpen, int variant) {
        this.variant = variant;
        this.isFavorite = isFavorite;
        this.onFavorite = onFavorite;
        this.series = series;
        this.onOpen = onOpen;
    }

    @Override
    public final Object invoke() {
        Function1 action = isFavorite ? onFavorite : onOpen;
        action.invoke(series);
        return Unit.INSTANCE;
    }
}
