/*
 * Comparator whose ordering is fixed by sortKey. Key 0 sorts channels by name and key 1 sorts
 * categories by name. Keys 2 to 6 sort favourites by ascending position, and any other key sorts
 * playback history by last-watched time, newest first. Elements must be of the type the key
 * expects, or the cast throws ClassCastException.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Favorite;
import app.brarevel.domain.model.PlaybackHistory;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SortComparator implements Comparator<Object> {

    public final int sortKey;
    public SortComparator(int i) {
        this.sortKey = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.sortKey) {
            case 0:
                // compareValues places a null name before any non-null one, so unnamed entries
                // come first.
                return ComparisonsKt.compareValues(((Channel)a).getName(), ((Channel)b).getName());
            case 1:
                return ComparisonsKt.compareValues(((Category)a).getName(), ((Category)b).getName());
            case 2:
                // Keys 2 to 6 order favourites by position.
                return ComparisonsKt.compareValues(((Favorite)a).getPosition(), ((Favorite)b).getPosition());
            case 3:
                return ComparisonsKt.compareValues(((Favorite)a).getPosition(), ((Favorite)b).getPosition());
            case 4:
                return ComparisonsKt.compareValues(((Favorite)a).getPosition(), ((Favorite)b).getPosition());
            case 5:
                return ComparisonsKt.compareValues(((Favorite)a).getPosition(), ((Favorite)b).getPosition());
            case 6:
                return ComparisonsKt.compareValues(((Favorite)a).getPosition(), ((Favorite)b).getPosition());
            case 7:
                // The arguments are swapped compared with the other cases, which reverses the
                // order so that a later watch time sorts earlier.
                return ComparisonsKt.compareValues(((PlaybackHistory)b).getLastWatchedAt(), ((PlaybackHistory)a).getLastWatchedAt());
            default:
                return ComparisonsKt.compareValues(((PlaybackHistory)b).getLastWatchedAt(), ((PlaybackHistory)a).getLastWatchedAt());
        }
    }
}
