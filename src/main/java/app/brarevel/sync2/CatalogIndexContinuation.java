/*
 * Suspension frame for the static CatalogSyncStore.syncSeries. Because that method is static, u
 * passes the owning store explicitly as its first argument, along with this frame.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;

public final class CatalogIndexContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public int label;
    public Object result;
    /**
     * Owning store, set once in the constructor.
     */
    public final CatalogSyncStore this$0;

    public CatalogIndexContinuation(CatalogSyncStore catalogSyncStore, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = catalogSyncStore;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return CatalogSyncStore.syncSeries(this.this$0, 0L, 0L, this);
    }
}
