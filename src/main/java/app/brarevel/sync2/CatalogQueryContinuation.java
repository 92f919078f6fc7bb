/*
 * Suspension frame for CatalogSyncStore.syncAndNotify, keeping two longs and two flags between
 * suspensions. u records the delivered value and re-enters syncAndNotify with this frame as its
 * final argument.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;

public final class CatalogQueryContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public boolean Z$0;
    public boolean Z$1;
    /**
     * Resume state shared with syncAndNotify.
     */
    public int label;
    public Object result;
    public final CatalogSyncStore this$0;

    public CatalogQueryContinuation(CatalogSyncStore catalogSyncStore, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = catalogSyncStore;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncAndNotify(0L, 0L, null, null, false, false, this);
    }
}
