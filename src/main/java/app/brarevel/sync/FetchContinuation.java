/*
 * Keeps the resume value and label for DashboardStats.fetch between suspensions.
 */
package app.brarevel.sync;

public final class FetchContinuation extends S7.c_2 {

    public int label;

    public Object input;

    public final DashboardStats stats;

    public FetchContinuation(DashboardStats dashboardStats, S7.c_2 continuation) {
        super(continuation);
        this.stats = dashboardStats;
    }

    @Override
    public final Object u(Object obj) {
        this.input = obj;
        // The sign bit of label is set and its low bits are kept, then fetch is entered again with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.stats.fetch(0L, this);
    }
}
