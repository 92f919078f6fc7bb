/*
 * Lets SyncManager.iterateContentTypes suspend partway through its iteration and carry on later.
 * The iterator, index, attempt count and current ContentType stay here along with two long values,
 * and invokeSuspend calls the method again with zero and this object.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ContentType;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderIterationState extends ContinuationImpl {
    public long startedAt;
    public long deadline;
    public Iterator iterator;

    public int index;
    public int attempt;

    public ContentType contentType;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public ProviderIterationState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncManager.iterateContentTypes(0L, this);
    }
}
