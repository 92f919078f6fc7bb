/*
 * Holds SyncManager.processProviderList's state between suspensions: a list of items with an
 * index, a pending object, a BackupImporter, a set of names and two long values. invokeSuspend
 * stores the resume value, sets label's sign bit and calls processProviderList again with this
 * object.
 */
package app.brarevel.sync2;

import java.util.List;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderListState extends ContinuationImpl {
    public long startedAt;
    public long deadline;
    public List items;

    public Object pending;
    public BackupImporter importer;

    public Set names;

    public int index;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public ProviderListState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncManager.processProviderList(0L, null, null, null, null, this);
    }
}
