/*
 * Holds the suspended state of CatalogSyncStore.syncLiveCategories between resumptions. On each
 * resume, u stores the delivered value, flags label and calls syncLiveCategories again with this
 * frame.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;

import java.util.List;

public final class CatalogBatchContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public long J$2;
    public List L$0;
    public List L$1;
    public int I$0;
    public int I$1;
    /**
     * Resume state shared with syncLiveCategories; u sets its sign bit before each re-entry.
     */
    public int label;
    public Object result;
    public final CatalogSyncStore this$0;

    public CatalogBatchContinuation(CatalogSyncStore catalogSyncStore, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = catalogSyncStore;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncLiveCategories(0L, 0L, this);
    }
}
