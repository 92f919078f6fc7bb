/*
 * Click callback that passes its captured movie to one of two callbacks: onFavorite when
 * isFavorite is true, and onOpen otherwise. The variant picks among three switch cases that all
 * make this same choice.
 */
package app.brarevel.home;

import kotlin.Unit;
import app.brarevel.domain.model.Movie;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MovieClickAction implements Function0 {
    public final int variant;
    public final boolean isFavorite;
    public final Function1 onFavorite;
    public final Movie movie;
    public final Function1 onOpen;

    public MovieClickAction(boolean isFavorite, Function1 onFavorite, Movie movie, Function1 onOpen, int variant) {
        this.variant = variant;
        this.isFavorite = isFavorite;
        this.onFavorite = onFavorite;
        this.movie = movie;
        this.onOpen = onOpen;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // The flag is fixed at construction, so an instance built with isFavorite=false
                // keeps calling onOpen on every invoke.
                Function1 function1 = isFavorite ? onFavorite : onOpen;
                function1.invoke(movie);
                return Unit.INSTANCE;
            case 1:
                Function1 function12 = isFavorite ? onFavorite : onOpen;
                function12.invoke(movie);
                return Unit.INSTANCE;
            default:
                Function1 function13 = isFavorite ? onFavorite : onOpen;
                function13.invoke(movie);
                return Unit.INSTANCE;
        }
    }
}
