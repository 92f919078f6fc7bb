/*
 * Suspension frame for SyncManager.syncStalkerProvider. It holds the provider, a list, a Stalker
 * category client, a b8.c_2 value, three untyped slots, five longs, six ints and a flag across
 * suspensions. u stores the delivered value, sets label's sign bit and re-enters
 * syncStalkerProvider with this frame last.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.Provider;
import app.brarevel.data.remote.stalker.StalkerCategoryClient;

import java.util.List;

public final class StalkerSyncContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public long J$4;
    public Provider L$0;
    public b8.c_2 L$1;
    public List L$2;
    public StalkerCategoryClient L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object result;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public boolean Z$0;
    public int label;
    /**
     * Manager whose syncStalkerProvider is resumed.
     */
    public final SyncManager this$0;

    public StalkerSyncContinuation(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncStalkerProvider(null, false, null, this);
    }
}
