/*
 * Orders either favourites or playback history, chosen by mode. Modes 0 to 2 treat both arguments
 * as Favorite and any other mode treats them as PlaybackHistory, so a list of the wrong type
 * throws ClassCastException.
 */
package app.brarevel.dashboard;

import app.brarevel.series.BuilderUtils;
import app.brarevel.domain.model.Favorite;
import app.brarevel.domain.model.PlaybackHistory;

import java.util.Comparator;

public final class FavoriteHistoryComparator implements Comparator {
    public final int mode;

    public FavoriteHistoryComparator(final int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final int mode = this.mode;
        final Object o3 = o;
        final Object o4 = o2;
        switch (mode) {
            case 0:
            case 1:
            case 2: {
                // The first argument's position, a nullable Integer, is handed with the second
                // favourite to BuilderUtils.comparePosition.
                final Integer position = ((Favorite)o3).getPosition();
                return BuilderUtils.comparePosition((Favorite)o4, position);
            }
            // compareValues ranks null below any value. With the arguments reversed, entries with
            // no lastWatchedAt sort after all dated ones.
            default: {
                // Most recently watched first
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((PlaybackHistory)o4).getLastWatchedAt(),
                        ((PlaybackHistory)o3).getLastWatchedAt());
            }
        }
    }
}
