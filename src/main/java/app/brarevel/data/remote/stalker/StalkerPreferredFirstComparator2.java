/*
 * Ranks StalkerChannelEntry items 0 when categoryId equals the client's non-null preferred id and
 * 1 otherwise, so preferred entries sort first. It computes the same result as
 * StalkerPreferredFirstComparator.
 */
package app.brarevel.data.remote.stalker;


import java.util.Comparator;

public final class StalkerPreferredFirstComparator2 implements Comparator {
    final StalkerCategoryClient this$0;

    public StalkerPreferredFirstComparator2(StalkerCategoryClient client) {
        this.this$0 = client;
    }

    @Override  // java.util.Comparator
    public final int compare(Object first, Object second) {
        StalkerChannelEntry firstEntry = (StalkerChannelEntry)first;
        Integer firstRank = StalkerCategoryClient.preferredId(this$0) != null && java.util.Objects.equals(firstEntry.categoryId(), StalkerCategoryClient.preferredId(this$0)) ? 0 : 1;
        StalkerChannelEntry secondEntry = (StalkerChannelEntry)second;
        // Equal ranks return 0, so two preferred entries, or two others, keep whatever relative
        // order the sort preserves.
        return kotlin.comparisons.ComparisonsKt.compareValues(firstRank, StalkerCategoryClient.preferredId(this$0) != null && java.util.Objects.equals(secondEntry.categoryId(), StalkerCategoryClient.preferredId(this$0)) ? 0 : 1);
    }
}
