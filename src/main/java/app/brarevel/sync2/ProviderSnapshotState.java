/*
 * Holds SyncManager.snapshotProviders' two long values and set of names while it is suspended.
 * invokeSuspend saves the resume value, marks label with its sign bit and calls snapshotProviders
 * again with this object.
 */
package app.brarevel.sync2;

import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderSnapshotState extends ContinuationImpl {
    public long startedAt;
    public long deadline;
    public Set names;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public ProviderSnapshotState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncManager.snapshotProviders(0L, 0L, null, this);
    }
}
