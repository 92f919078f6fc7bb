/*
 * Suspension frame for CatalogSyncStore.finishSync. It carries two longs plus the resume state,
 * and u hands this frame back to finishSync after recording the delivered value.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;

public final class CatalogLoadContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public int label;
    /**
     * Last delivered value or failure.
     */
    public Object result;
    public final CatalogSyncStore this$0;

    public CatalogLoadContinuation(CatalogSyncStore catalogSyncStore, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = catalogSyncStore;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.finishSync(0L, 0L, this);
    }
}
