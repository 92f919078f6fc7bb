/*
 * Keeps the paused state of CatalogSyncStore.syncStreams between suspension points. The long,
 * result and label fields hold its progress, and invokeSuspend calls syncStreams again with this
 * object so it can continue.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheReadState extends ContinuationImpl {
    public long startedAt;
    public long deadline;
    public Object result;
    public int label;
    public final CatalogSyncStore store;

    public CacheReadState(CatalogSyncStore catalogSyncStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.store = catalogSyncStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return CatalogSyncStore.syncStreams(this.store, 0L, 0L, this);
    }
}
