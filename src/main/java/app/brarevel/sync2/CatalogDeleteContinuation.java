/*
 * Suspension frame for CatalogSyncStore.cleanUpStages. It keeps one long and the resume state, and
 * u re-enters cleanUpStages with this frame after storing the delivered result.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;

public final class CatalogDeleteContinuation extends S7.c_2 {
    public long J$0;
    public int label;
    /**
     * Value or failure delivered by the last resumption.
     */
    public Object result;
    public final CatalogSyncStore this$0;

    public CatalogDeleteContinuation(CatalogSyncStore catalogSyncStore, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = catalogSyncStore;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.cleanUpStages(0L, this);
    }
}
