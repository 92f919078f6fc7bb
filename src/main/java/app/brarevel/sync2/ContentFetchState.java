/*
 * Saves the progress of the static SyncManager.fetchStalkerContent while it is suspended. The
 * content type, client, count and index fields keep its working values, and invokeSuspend
 * re-enters that method with this object, passing null and zero for the other arguments.
 */
package app.brarevel.sync2;

import app.brarevel.data.remote.stalker.StalkerCategoryClient;
import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.Result;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentFetchState extends ContinuationImpl {
    public ContentType contentType;
    public StalkerCategoryClient client;
    public long count;

    public int index;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public ContentFetchState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    public Result.Success success;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncManager.fetchStalkerContent(this.syncManager, null, null, 0L, 0, this);
    }
}
