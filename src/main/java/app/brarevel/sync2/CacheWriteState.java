/*
 * Holds the state of CatalogSyncStore.syncEpg while it is suspended. The two long values and the
 * resume value stay in these fields, and invokeSuspend sets label's sign bit and re-enters
 * syncEpg, passing this object last.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheWriteState extends ContinuationImpl {
    public long startedAt;
    public long deadline;
    public Object result;
    public int label;
    public final CatalogSyncStore store;

    public CacheWriteState(CatalogSyncStore catalogSyncStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.store = catalogSyncStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CatalogSyncStore.syncEpg(this.store, 0L, 0L, this);
    }
}
