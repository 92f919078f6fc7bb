/*
 * Holds the state of CatalogSyncStore.reconcileCategories while it is suspended. A force flag, two
 * long values, a string key and a LinkedHashMap keep their values across the pause, and
 * invokeSuspend calls reconcileCategories again with this object as its last argument.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;
import java.util.LinkedHashMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderCacheState extends ContinuationImpl {
    public boolean force;
    public Object result;
    public int label;
    public long startedAt;
    public long deadline;
    public String key;
    public LinkedHashMap cache;
    public final CatalogSyncStore store;

    public ProviderCacheState(CatalogSyncStore catalogSyncStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.store = catalogSyncStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.reconcileCategories(0L, 0L, null, false, this);
    }
}
