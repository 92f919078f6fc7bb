/*
 * Carries SyncManager.syncCategories across suspensions. The names set and items list keep their
 * values while it is paused, result receives the value it resumes with, and invokeSuspend
 * re-enters syncCategories with this object.
 */
package app.brarevel.sync2;

import java.util.List;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CategoryState extends ContinuationImpl {
    public Set names;
    public List items;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public CategoryState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.syncManager.syncCategories(0L, null, null, this);
    }
}
