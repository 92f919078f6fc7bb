/*
 * Orders Movies (mode 0) or Series (any other mode) by the Integer rank stored under their id in
 * rankById, highest rank first, because each comparison places the second argument's rank before
 * the first's. For example, with ranks a=1 and b=3, compare(a, b) is compareValues(3, 1), which is
 * positive, so b sorts ahead of a. An item without a rank sorts after positive ranks and ahead of
 * negative ones. Elements must match the mode's type, or the cast throws ClassCastException.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Movie;
import app.brarevel.domain.model.Series;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.LinkedHashMap;

public final class IdRankComparator implements Comparator {
    public final int mode;
    public final LinkedHashMap rankById;

    public IdRankComparator(LinkedHashMap linkedHashMap, int mode) {
        this.mode = mode;
        this.rankById = linkedHashMap;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Movie movie = (Movie) obj2;
                LinkedHashMap linkedHashMap = this.rankById;
                Integer rank = (Integer) linkedHashMap.get(movie.getId());
                Integer otherRank = (Integer) linkedHashMap.get(((Movie) obj).getId());
                // missing ranks count as 0
                return ComparisonsKt.compareValues(Integer.valueOf(rank != null ? rank.intValue() : 0), Integer.valueOf(otherRank != null ? otherRank.intValue() : 0));
            }
            default: {
                Series series = (Series) obj2;
                LinkedHashMap linkedHashMap2 = this.rankById;
                Integer rank = (Integer) linkedHashMap2.get(series.getId());
                Integer otherRank = (Integer) linkedHashMap2.get(((Series) obj).getId());
                return ComparisonsKt.compareValues(Integer.valueOf(rank != null ? rank.intValue() : 0), Integer.valueOf(otherRank != null ? otherRank.intValue() : 0));
            }
        }
    }
}
