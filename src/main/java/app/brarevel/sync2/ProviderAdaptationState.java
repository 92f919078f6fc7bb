/*
 * Holds the paused state of the static SyncManager.syncProviderAdaptive. Timing long values, the
 * provider and its fallback, the cache and snapshot objects, a key, an index and a dirty flag
 * survive each suspension, and invokeSuspend resumes that method with this object.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.Provider;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ProviderAdaptationState extends ContinuationImpl {
    public int label;
    public long startedAt;
    public long deadline;
    public long remaining;
    public long elapsed;

    public Function1 callback;
    public Provider provider;
    public Object cache;
    public Provider fallback;
    public Object snapshot;

    public String key;

    public int index;

    public boolean dirty;
    public SyncManager manager;

    public Object result;
    public final SyncManager syncManager;

    public ProviderAdaptationState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncManager.syncProviderAdaptive(this.syncManager, null, false, null, this);
    }
}
