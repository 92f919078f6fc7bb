package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Favorite;
import app.brarevel.domain.model.PlaybackHistory;
import app.brarevel.util2.AppUtils;

import java.util.Comparator;

/**
 * One comparator for several element types; the sort key decides which type the arguments are cast
 * to.
 */
public final class SortComparator implements Comparator {

    public final int sortKey;
    public SortComparator(int i) {
        this.sortKey = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.sortKey) {
            case 0:
                return AppUtils.compareNullable(((Channel)a).getName(), ((Channel)b).getName());
            case 1:
                return AppUtils.compareNullable(((Category)a).getName(), ((Category)b).getName());
            case 2:
                // Keys 2 to 6 pass the arguments swapped, comparing b against a's position.
                return BuilderUtils.comparePosition((Favorite)b, ((Favorite)a).getPosition());
            case 3:
                return BuilderUtils.comparePosition((Favorite)b, ((Favorite)a).getPosition());
            case 4:
                return BuilderUtils.comparePosition((Favorite)b, ((Favorite)a).getPosition());
            case 5:
                return BuilderUtils.comparePosition((Favorite)b, ((Favorite)a).getPosition());
            case 6:
                return BuilderUtils.comparePosition((Favorite)b, ((Favorite)a).getPosition());
            case 7:
                // Keys 7 and up compare b before a, so later watch times sort first.
                return AppUtils.compareNullable(((PlaybackHistory)b).getLastWatchedAt(), ((PlaybackHistory)a).getLastWatchedAt());
            default:
                return AppUtils.compareNullable(((PlaybackHistory)b).getLastWatchedAt(), ((PlaybackHistory)a).getLastWatchedAt());
        }
    }
}
