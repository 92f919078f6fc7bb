/*
 * Saves SyncManager.syncProviderDelta's progress across suspensions. The results, remaining and
 * pending lists, an iterator with its index, and the provider, callback and force flag all stay
 * here, so invokeSuspend can re-enter the static method with this object and carry on from where
 * it paused.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.Provider;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ProviderDeltaState extends ContinuationImpl {
    public boolean force;
    public Function1 callback;
    public Provider provider;

    public List results;
    public List remaining;
    public Iterator iterator;
    public List pending;

    public int index;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public ProviderDeltaState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncManager.syncProviderDelta(this.syncManager, null, false, null, this);
    }
}
