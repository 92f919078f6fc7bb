/*
 * Suspension frame for CatalogSyncStore.stageChannelsWithLimit, keeping two longs, one int, two
 * lists and a Serializable between suspensions. u saves the delivered value, sets label's sign bit
 * and calls stageChannelsWithLimit again with this frame.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;

import java.io.Serializable;
import java.util.List;

public final class CatalogListContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public int I$0;
    public List L$0;
    public List L$1;
    public Serializable L$2;
    /**
     * Resume state shared with stageChannelsWithLimit.
     */
    public int label;
    public Object result;
    public final CatalogSyncStore this$0;

    public CatalogListContinuation(CatalogSyncStore catalogSyncStore, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = catalogSyncStore;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stageChannelsWithLimit(0L, null, null, this);
    }
}
