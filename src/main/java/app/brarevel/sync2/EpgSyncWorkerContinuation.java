/*
 * Keeps a long and the app component across suspensions for a BackgroundEpgSyncWorker. u records
 * the delivered value, sets label's sign bit and hands this frame to the worker's c method as its
 * only argument.
 */
package app.brarevel.sync2;

import app.brarevel.data.sync.BackgroundEpgSyncWorker;
import app.brarevel.iptv.StreamVaultAppComponent;

public final class EpgSyncWorkerContinuation extends S7.c_2 {
    public long J$0;
    public StreamVaultAppComponent L$0;
    public int label;
    public Object result;
    /**
     * Worker resumed by u; fixed at construction.
     */
    public final BackgroundEpgSyncWorker this$0;

    public EpgSyncWorkerContinuation(BackgroundEpgSyncWorker backgroundEpgSyncWorker, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = backgroundEpgSyncWorker;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.c(this);
    }
}
