/*
 * Holds SyncWorker.performSync's state between suspensions, keeping an EpgState and a
 * SyncWorker.Session. invokeSuspend stores the resume value, sets label's sign bit and calls
 * performSync again with this object as its only argument.
 */
package app.brarevel.sync2;

import app.brarevel.data.sync.SyncWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncWorkerState extends ContinuationImpl {
    public EpgState epgState;

    public SyncWorker.Session inner;

    public int label;
    public Object result;
    public final SyncWorker worker;

    public SyncWorkerState(SyncWorker syncWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = syncWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.performSync(this);
    }
}
