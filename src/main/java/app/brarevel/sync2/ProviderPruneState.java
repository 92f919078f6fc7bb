/*
 * Carries only the label and resume value for SyncManager.pruneProviders, which keeps no further
 * fields here. invokeSuspend re-enters it with this object as the third argument.
 */
package app.brarevel.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderPruneState extends ContinuationImpl {
    public int label;
    public Object result;
    public final SyncManager syncManager;

    public ProviderPruneState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncManager.pruneProviders(0L, 0L, this, null);
    }
}
