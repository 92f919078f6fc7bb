/*
 * Suspension frame for CatalogSyncStore.insertCategoryStagesTx, holding two longs and a Throwable
 * between suspensions. u passes this frame as the third argument of that call, followed by null.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;

public final class CatalogSaveContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public int label;
    public Object result;
    /**
     * Throwable saved across a suspension, kept apart from result.
     */
    public Throwable th;
    public final CatalogSyncStore this$0;

    public CatalogSaveContinuation(CatalogSyncStore catalogSyncStore, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = catalogSyncStore;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.insertCategoryStagesTx(0L, 0L, this, null);
    }
}
