/*
 * Saves SyncManager.syncProviderMetadata's working values while it is suspended: a force flag, a
 * callback, the current and previous Provider, a cursor, a SyncMetadata, a key, an item list, a
 * second SyncManager reference and three long values. invokeSuspend puts the resume value in
 * result, sets label's sign bit and re-enters the static method with this object.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.SyncMetadata;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ProviderSyncMetadataState extends ContinuationImpl {
    public boolean force;

    public Function1 callback;
    public Provider provider;
    public Object cursor;
    public SyncMetadata metadata;
    public String key;

    public long startedAt;
    public long deadline;
    public long elapsed;

    public Object result;
    public int label;
    public List items;
    public SyncManager manager;
    public Provider previous;
    public final SyncManager syncManager;

    public ProviderSyncMetadataState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncManager.syncProviderMetadata(this.syncManager, null, false, null, this);
    }
}
