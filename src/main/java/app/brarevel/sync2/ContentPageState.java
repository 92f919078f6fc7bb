/*
 * Holds SyncManager.fetchStalkerContentPage's state between suspensions, keeping its content type,
 * client, offset and limit. On resume, the value is stored, label's sign bit is set and the method
 * is called again with this object.
 */
package app.brarevel.sync2;

import app.brarevel.data.remote.stalker.StalkerCategoryClient;
import app.brarevel.domain.model.ContentType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentPageState extends ContinuationImpl {
    public ContentType contentType;
    public StalkerCategoryClient client;
    public long offset;

    public int limit;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public ContentPageState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncManager.fetchStalkerContentPage(null, null, 0L, 0, this);
    }
}
