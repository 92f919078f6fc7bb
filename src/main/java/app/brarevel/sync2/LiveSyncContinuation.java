/*
 * Suspension frame for SyncManager.syncLiveChannels, keeping a long, two lists, a set and an
 * ArrayList between suspensions. u stores the delivered value and re-enters syncLiveChannels with
 * this frame last.
 */
package app.brarevel.sync2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class LiveSyncContinuation extends S7.c_2 {
    public long J$0;
    public List L$0;
    public List L$1;
    public Set L$2;
    public ArrayList L$3;
    public int label;
    public Object result;
    /**
     * Manager whose syncLiveChannels is resumed.
     */
    public final SyncManager this$0;

    public LiveSyncContinuation(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncLiveChannels(0L, null, null, null, this);
    }
}
