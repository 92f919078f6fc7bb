/*
 * Suspension frame for the static SyncManager.syncChannelStage. u passes the owning manager
 * explicitly as the first argument, with this frame last.
 */
package app.brarevel.sync2;

public final class ChannelSyncContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public int label;
    public Object result;
    /**
     * Extra int value kept across suspensions, separate from the resume label.
     */
    public int stage;
    public final SyncManager this$0;

    public ChannelSyncContinuation(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return SyncManager.syncChannelStage(this.this$0, 0L, null, this);
    }
}
