/*
 * Suspension frame for SyncManager.syncCategoryBatch, keeping a long, the provider, two lists, a
 * category batch, a flag and an int between suspensions. u records the delivered value and
 * re-enters syncCategoryBatch with this frame.
 */
package app.brarevel.sync2;

import app.brarevel.catalog.CategoryBatch;
import app.brarevel.domain.model.Provider;

import java.util.List;

public final class StreamRefreshContinuation extends S7.c_2 {
    public long J$0;
    public Provider L$0;
    public b8.c_2 L$1;
    public List L$2;
    public List L$3;
    /**
     * Category batch held across a suspension.
     */
    public CategoryBatch L$4;
    public boolean Z$0;
    public int I$0;
    public int label;
    public Object result;
    public final SyncManager this$0;

    public StreamRefreshContinuation(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncCategoryBatch(null, 0L, null, this);
    }
}
