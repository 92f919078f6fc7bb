/*
 * Lets SyncManager.syncContentTypes pause and continue while it walks content types. The iterator,
 * index and contentType fields keep its position, and invokeSuspend calls it again with this
 * object as the third argument, before the trailing null.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ContentType;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentSyncState extends ContinuationImpl {
    public long startedAt;
    public long deadline;
    public Iterator iterator;

    public int index;

    public ContentType contentType;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public ContentSyncState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncManager.syncContentTypes(0L, 0L, this, null);
    }
}
