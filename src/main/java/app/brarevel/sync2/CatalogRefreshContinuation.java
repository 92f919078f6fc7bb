/*
 * Suspension frame for CatalogSyncStore.insertChannelStagesTx, keeping two longs and a Throwable
 * across suspensions. u passes this frame as the third argument, not the last, followed by null.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;

public final class CatalogRefreshContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public int label;
    public Object result;
    /**
     * Throwable held across a suspension, apart from result.
     */
    public Throwable th;
    public final CatalogSyncStore this$0;

    public CatalogRefreshContinuation(CatalogSyncStore catalogSyncStore, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = catalogSyncStore;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.insertChannelStagesTx(0L, 0L, this, null);
    }
}
