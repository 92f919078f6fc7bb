/*
 * Orders StalkerChannelEntry items so that those whose categoryId equals the client's preferred id
 * come first, ranking a match 0 and anything else 1.
 */
package app.brarevel.data.remote.stalker;


import java.util.Comparator;

public final class StalkerPreferredFirstComparator implements Comparator {
    final StalkerCategoryClient this$0;

    public StalkerPreferredFirstComparator(StalkerCategoryClient client) {
        this.this$0 = client;
    }

    @Override  // java.util.Comparator
    public final int compare(Object first, Object second) {
        // The raw Comparator receives Object, so both arguments are cast, and anything that is not
        // a StalkerChannelEntry fails with ClassCastException.
        StalkerChannelEntry firstEntry = (StalkerChannelEntry)first;
        // With no preferred id, every entry ranks 1 and the order is left unchanged.
        Integer firstRank = StalkerCategoryClient.preferredId(this$0) != null && java.util.Objects.equals(firstEntry.categoryId(), StalkerCategoryClient.preferredId(this$0)) ? 0 : 1;
        StalkerChannelEntry secondEntry = (StalkerChannelEntry)second;
        // Example: with preferred id "7", entries in categories "7" and "3" rank 0 and 1, so the
        // result is negative and the first sorts earlier.
        return kotlin.comparisons.ComparisonsKt.compareValues(firstRank, StalkerCategoryClient.preferredId(this$0) != null && java.util.Objects.equals(secondEntry.categoryId(), StalkerCategoryClient.preferredId(this$0)) ? 0 : 1);
    }
}
