/*
 * Suspension frame for CatalogSyncStore.syncTmdbIdentities, holding one long and the resume state.
 * u stores the delivered value and re-enters syncTmdbIdentities with this frame.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;

public final class CatalogWriteContinuation extends S7.c_2 {
    public long J$0;
    public int label;
    /**
     * Value or failure delivered by the last resumption.
     */
    public Object result;
    public final CatalogSyncStore this$0;

    public CatalogWriteContinuation(CatalogSyncStore catalogSyncStore, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = catalogSyncStore;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncTmdbIdentities(0L, this);
    }
}
